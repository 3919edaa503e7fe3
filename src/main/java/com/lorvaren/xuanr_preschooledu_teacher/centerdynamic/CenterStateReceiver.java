package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards a centre push broadcast to the handler so the tab badges are recomputed.
 */
class CenterStateReceiver extends BroadcastReceiver {
	final CenterStateActivity activity;

	CenterStateReceiver(CenterStateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("center-action-name".equals(intent.getAction())) {
			this.activity.refreshHandler.sendEmptyMessage(1001);
		}
	}
}
