/*
 * On message 1001 it reads stored messages of type "12" and sets ClassManage3's unreadFlag to 1 if
 * any exist, or 0 if none do. It then asks the activity to update its unread badge. All other
 * codes return at once.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;

import java.util.HashMap;
import java.util.List;

class ClassManageHandler extends Handler {
	final ClassManage3 activity;

	ClassManageHandler(ClassManage3 activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1003:
		case 1004:
		case 1005:
		case 1006:
		default:
			return;
		case 1001:
			List messages = DbMessageDao
					.getInstance(this.activity).getMessagesByType("12");
			HashMap messageMap = new HashMap();
			if (messages.size() > 0) {
				this.activity.unreadFlag = 1;
			} else {
				this.activity.unreadFlag = 0;
			}
			activity.updateUnreadBadge();
		}
	}
}
