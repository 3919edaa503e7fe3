package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.view.View;

/**
 * Closes the sign-up info screen when its title bar is clicked.
 */
class BackClickListener implements View.OnClickListener {
	final CentreActionBMInfoActivity activity;

	BackClickListener(CentreActionBMInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
