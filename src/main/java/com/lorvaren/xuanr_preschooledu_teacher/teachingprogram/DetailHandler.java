/*
 * Runs the detail screen's updates on the handler's thread: code 1001 shows the fetched plans,
 * 1002 blanks every field, and other codes are ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teachingprogram;

import android.os.Handler;
import android.os.Message;

class DetailHandler extends Handler
{
	final PreTeachingProgramDetialActivity activity;

	DetailHandler(PreTeachingProgramDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1002:
			activity.showEmpty();
			break;
		case 1001:
			activity.showPlans();
			break;
		}
	}
}
