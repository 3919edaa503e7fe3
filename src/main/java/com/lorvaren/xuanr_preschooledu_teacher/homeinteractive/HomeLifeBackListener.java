/*
 * Finishes HomeLifeActivity when the attached back view is clicked.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.view.View;

class HomeLifeBackListener implements View.OnClickListener {
	final HomeLifeActivity activity;

	HomeLifeBackListener(HomeLifeActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
