/*
 * On message 1001, checks the database for type "10" messages and sets the activity's unreadState
 * to 1 if any exist and 0 otherwise. It then redraws the unread badge. Other codes are ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.entities.PushMessage;

import java.util.List;

class TeacherAssistantHandler extends Handler {

    final TeacherAssistantActivity activity;
    TeacherAssistantHandler(TeacherAssistantActivity activity){
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){		
		case 1001:
			// Only the count matters here: an empty list means nothing is unread.
			List<PushMessage> messages = DbMessageDao.getInstance(this.activity).getMessagesByType("10");
			if(messages.size() > 0){
				this.activity.unreadState=1;
			}else{
				this.activity.unreadState=0;
			}
			this.activity.updateUnreadBadge();
			break;
		default:
			break;
		}
	}
}
