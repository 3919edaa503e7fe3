/*
 * Dispatches broadcasts by their action string. The reset-list, send-file and send-failure actions
 * are each handed to a task run on the activity's UI thread. The status action shows a toast with
 * the chat target's online state.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import com.yzx.tcp.packet.UcsStatus;

class IMMessageReceiver extends android.content.BroadcastReceiver {
	final IMMessageActivity activity;

	IMMessageReceiver(IMMessageActivity actvitiy) {
		this.activity = actvitiy;
	}

	public void onReceive(android.content.Context context,
			android.content.Intent intent) {
		if(intent.getAction().equals("com.yzxproject.resetList")) {
			// Reset broadcasts are dropped until the activity has created its adapter, since
			// ResetListTask calls into it.
			if (activity.adapter != null) {
				activity.runOnUiThread(new ResetListTask(this, intent));
			}
		} else {
			if(intent.getAction().equals("com.yzx.send_file")){
				activity.runOnUiThread(new SendFileResultTask(this, intent));
			} else {
				if (intent.getAction().equals("com.yzxproject.end_failed")) {
					activity.runOnUiThread(new SendFileErrorTask(this, intent));
				} else {
					if (intent.getAction().equals("com.yzxproject.status")) {
						// The status comes from ConnectionService's static map keyed by the
						// activity's target id. If there is no entry for that target, no toast is
						// shown.
						UcsStatus status = (UcsStatus) ConnectionService.mapstatus
								.get(activity.targetId);
						if (status != null){
							java.lang.String status_String;
							if(status.isOnline()){
								status_String = "在线";
							} else {
								status_String = "不在线";
							}
							android.widget.Toast.makeText(activity,
                                    status_String, android.widget.Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		}
	}
}
