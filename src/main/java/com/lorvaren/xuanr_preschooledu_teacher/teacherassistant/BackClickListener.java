/*
 * Closes the plan detail screen when the header back view is clicked, by calling finish on the
 * activity passed in.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	BackClickListener(TeachingProgramDetialActivity teachingprogramdetialactivity) {
		activity = teachingprogramdetialactivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

	final TeachingProgramDetialActivity activity;
}
