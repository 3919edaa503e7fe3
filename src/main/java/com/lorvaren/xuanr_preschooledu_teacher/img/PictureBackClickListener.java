/*
 * Closes the album list when clicked.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.view.View;

class PictureBackClickListener implements View.OnClickListener {
	final TestPicActivity activity;

	PictureBackClickListener(TestPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
