package com.lorvaren.xuanr_preschooledu_teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The input field of comments and chat. Face tags "#[face/png/f_static_NNN.png]#" are plain text
 * under an image span, which the screens using it insert.
 */
public class MyEditText extends EditText {
	public MyEditText(Context context) {
		super(context);
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
