/*
 * Holds a badge type and count so a posted Runnable can later pass them to HomeActivity's
 * updateIndicatorBadge.
 */
package com.lorvaren.xuanr_preschooledu_teacher;

class DelayedIndicatorUpdate implements Runnable {
	final HomeActivity activity;
	private final int type;
	private final int count;

	DelayedIndicatorUpdate(HomeActivity activity, int type, int count) {
		this.activity = activity;
		this.type = type;
		this.count = count;
	}

	@Override
	public void run() {
		activity.updateIndicatorBadge(type, count);
	}
}
