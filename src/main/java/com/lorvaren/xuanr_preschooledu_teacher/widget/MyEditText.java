package com.lorvaren.xuanr_preschooledu_teacher.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The input field of comments and chat. Face tags "#[face/png/f_static_NNN.png]#" are plain text
 * under an image span; a paste brings only the text, so after a paste each tag gets its face image
 * back (25 dp, like the faces picked from the grid).
 */
public class MyEditText extends EditText {
	private static final Pattern FACE_TAG = Pattern
			.compile("(\\#\\[face/png/f_static_)\\d{3}(.png\\]\\#)");

	public MyEditText(Context context) {
		super(context);
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		boolean handled = super.onTextContextMenuItem(id);
		if (id == android.R.id.paste) {
			showFaces(getText());
		}
		return handled;
	}

	private void showFaces(Editable text) {
		int size = (int) (25 * getResources().getDisplayMetrics().density);
		Matcher m = FACE_TAG.matcher(text);
		while (m.find()) {
			if (text.getSpans(m.start(), m.end(), ImageSpan.class).length > 0) {
				continue;
			}
			String tag = m.group();
			try {
				InputStream in = getContext().getAssets().open(
						tag.substring("#[".length(), tag.length() - "]#".length()));
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
				drawable.setBounds(0, 0, size, size);
				text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), m.start(),
						m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} catch (Exception e) {
				// no such face: the tag stays as text
			}
		}
	}
}
