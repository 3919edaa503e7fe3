package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginReceiver extends BroadcastReceiver {

	final UserCenterFragment fragment;

	LoginReceiver(UserCenterFragment frag) {
		super();
		fragment = frag;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("login-action-name".equals(intent.getAction())) {
			fragment.handler.sendEmptyMessage(1001);
		}
	}
}
