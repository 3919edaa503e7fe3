/*
 * Forwards broadcasts with action "class-manager-action-name" to the activity's handler as message
 * 1001, which rechecks unread type "10" messages and updates the badge. Other actions are ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TeacherAssistantReceiver extends BroadcastReceiver {
    final TeacherAssistantActivity activity;
    TeacherAssistantReceiver(TeacherAssistantActivity activity){
        this.activity = activity;
    }
	@Override
	public void onReceive(Context context, Intent intent) {
		if ("class-manager-action-name".equals(intent.getAction())){
			this.activity.handler.sendEmptyMessage(1001);
		}
	}
}
