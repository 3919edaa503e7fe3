package com.lorvaren.xuanr_preschooledu_teacher.util;

import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * An animated face in text: draws the AnimatedGifDrawable's current frame over the face tag,
 * aligned with the bottom of the line.
 */
public class FaceSpan extends DynamicDrawableSpan {
	private final AnimatedGifDrawable drawable;

	public FaceSpan(AnimatedGifDrawable drawable) {
		super(ALIGN_BOTTOM);
		this.drawable = drawable;
	}

	@Override
	public Drawable getDrawable() {
		return drawable;
	}
}
