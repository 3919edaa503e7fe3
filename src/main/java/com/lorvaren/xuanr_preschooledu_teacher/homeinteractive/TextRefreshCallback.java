/*
 * On each frame change reported through FrameListener, asks the given TextView to redraw with
 * postInvalidate. That call queues the redraw on the UI thread, so it can be made from any thread.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.util.FrameListener;

class TextRefreshCallback implements FrameListener {
	final HistoryBabyRecordDetailActivity activity;
	private final TextView textView;

	TextRefreshCallback(HistoryBabyRecordDetailActivity activity,
			TextView textview) {
		super();
		this.activity = activity;
		textView = textview;
	}

	public void onFrameChanged() {
		textView.postInvalidate();
	}
}
