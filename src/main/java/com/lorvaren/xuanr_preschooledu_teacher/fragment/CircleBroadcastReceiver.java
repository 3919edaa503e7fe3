/*
 * Turns a "circle-action-name" broadcast into message 1005 on the fragment's handler, which
 * rebuilds the stored circle ids and redraws the list; other actions are ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CircleBroadcastReceiver extends BroadcastReceiver {

	final CircleFragment owner;

	CircleBroadcastReceiver(CircleFragment fragment) {

		super();
		owner = fragment;
	}

	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		if ("circle-action-name".equals(action))
		{
			owner.handler.sendEmptyMessage(1005);
		}

	}

}
