/*
 * On each frame change of an animated face, this calls postInvalidate on the TextView that holds
 * it. postInvalidate can be called off the UI thread, so the text redraws with the new frame.
 */
package com.lorvaren.xuanr_preschooledu_teacher.circle;

import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.util.FrameListener;

/**
 * 动态表情换帧时重绘显示它的文字
 */
class FaceGifCallback implements FrameListener {
	final ClassExchangeInfoActivity activity;
	private final TextView textView;

	FaceGifCallback(ClassExchangeInfoActivity activity, TextView textView) {
		this.activity = activity;
		this.textView = textView;
	}

	@Override
	public void onFrameChanged() {
		textView.postInvalidate();
	}
}
