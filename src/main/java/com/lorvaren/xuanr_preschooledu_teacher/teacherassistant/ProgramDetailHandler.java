/*
 * Dispatches messages for the plan detail activity: message 1001, posted after a successful detail
 * reply, draws the plan through showPlanInfo, and other codes are ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.os.Handler;
import android.os.Message;

class ProgramDetailHandler extends Handler {
	ProgramDetailHandler(TeachingProgramDetialActivity teachingprogramdetialactivity) {
		activity = teachingprogramdetialactivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			activity.showPlanInfo();
			break;
		}
	}

	final TeachingProgramDetialActivity activity;
}
