package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.entities.PushMessage;

import java.util.List;

class CenterStateHandler extends Handler {

	final CenterStateActivity activity;

	CenterStateHandler(CenterStateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			// Stored type "7" messages are new activities and type "8" new notices; each tab's
			// flag becomes 1 while any is stored, then the badges are redrawn.
			List<PushMessage> actions = DbMessageDao.getInstance(this.activity).getMessagesByType("7");
			List<PushMessage> notices = DbMessageDao.getInstance(this.activity).getMessagesByType("8");
			this.activity.activityUnread = actions.size() > 0 ? 1 : 0;
			this.activity.noticeUnread = notices.size() > 0 ? 1 : 0;
			this.activity.updateTabIndicators();
			break;
		default:
			break;
		}
	}
}
