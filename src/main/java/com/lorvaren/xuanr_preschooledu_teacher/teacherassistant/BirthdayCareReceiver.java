/*
 * Relays broadcasts with action "msg-action-name" to the fragment's handler as message 1002, which
 * reloads the birthday list. Other actions are ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BirthdayCareReceiver extends BroadcastReceiver {

    final BirthdayCareFragment fragment;
    BirthdayCareReceiver(BirthdayCareFragment fragment){this.fragment=fragment;}
	@Override
	public void onReceive(Context context, Intent intent) {
		if("msg-action-name".equals(intent.getAction())){
			this.fragment.handler.sendEmptyMessage(1002);
		}
	}
}
