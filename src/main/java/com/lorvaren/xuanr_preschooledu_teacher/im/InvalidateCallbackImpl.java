/*
 * Redraws a text view on every frame change. postInvalidate is used because it may be called from
 * a thread other than the UI thread.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import com.lorvaren.xuanr_preschooledu_teacher.util.FrameListener;

class InvalidateCallbackImpl implements FrameListener {
	final IMMessageActivity activity;
	private final android.widget.TextView view;

	InvalidateCallbackImpl(IMMessageActivity activity, android.widget.TextView view) {
		this.activity = activity;
		this.view = view;
	}

	public void onFrameChanged() {
		this.view.postInvalidate();
	}
}
