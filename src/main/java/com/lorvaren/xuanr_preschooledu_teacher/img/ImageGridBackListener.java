/*
 * Closes the image grid when clicked.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.view.View;

class ImageGridBackListener implements View.OnClickListener {
	final ImageGridActivity activity;

	ImageGridBackListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
