/*
 * Runnable that starts IntroductoryActivity and then finishes the splash activity, so pressing
 * back does not return to it.
 */
package com.lorvaren.xuanr_preschooledu_teacher;

import android.content.Intent;

class IntroLaunchTask implements Runnable {
	final MainActivity activity;

	IntroLaunchTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, IntroductoryActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
