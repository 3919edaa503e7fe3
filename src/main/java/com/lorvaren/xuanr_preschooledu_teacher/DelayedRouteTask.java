/*
 * Runnable that, once posted, makes MainActivity route on to the home or login screen.
 */
package com.lorvaren.xuanr_preschooledu_teacher;

class DelayedRouteTask implements Runnable {
	final MainActivity activity;

	DelayedRouteTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.routeToHome();
	}
}
