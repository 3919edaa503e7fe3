package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AnnouncementReceiver extends BroadcastReceiver {

	final AnnouncementFragment fragment;

	AnnouncementReceiver(AnnouncementFragment frag) {
		fragment = frag;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("msg-action-name".equals(intent.getAction())) {
			fragment.handler.sendEmptyMessage(1002);
		}
	}
}
