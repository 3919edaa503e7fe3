/*
 * Closes HomeInteractiveActivity when the back control is clicked, which returns to the previous
 * screen.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.view.View;

class HomeInteractiveBackListener implements View.OnClickListener {
	final HomeInteractiveActivity activity;

	HomeInteractiveBackListener(HomeInteractiveActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
