package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RecommendReceiver extends BroadcastReceiver {

	final RecommendFragment fragment;

	RecommendReceiver(RecommendFragment frag) {
		fragment = frag;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("msg-action-name".equals(intent.getAction())) {
			fragment.handler.sendEmptyMessage(1002);
		}
	}
}
