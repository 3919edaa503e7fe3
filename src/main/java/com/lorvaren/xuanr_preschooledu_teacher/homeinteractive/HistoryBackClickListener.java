/*
 * Closes the history record screen when its back control is clicked, returning to the screen that
 * started it.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.view.View;

class HistoryBackClickListener implements View.OnClickListener {
	final HistoryBabyRecordActivity activity;

	HistoryBackClickListener(HistoryBabyRecordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
