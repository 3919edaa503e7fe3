/*
 * Listens for the "home-interactive-action-name" broadcast and posts 1001 to the activity's
 * handler, so the follow-up work runs there instead of inside onReceive. Other actions are
 * ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomeInteractiveReceiver extends BroadcastReceiver {
	final HomeInteractiveActivity activity;

	HomeInteractiveReceiver(HomeInteractiveActivity activity) {
		super();
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		if ("home-interactive-action-name".equals(intent.getAction())) {
			activity.handler
					.sendEmptyMessage(1001);
		}

	}
}
