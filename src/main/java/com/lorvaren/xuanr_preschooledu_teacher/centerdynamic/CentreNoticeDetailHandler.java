/*
 * Runs showNotice when a notice detail request succeeds (1002); the 1003 posted on errors and any
 * other code are ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.os.Handler;
import android.os.Message;

class CentreNoticeDetailHandler extends Handler {
	
	final CentreNoticeDetailActivity activity;
	
	CentreNoticeDetailHandler(CentreNoticeDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1002:
			
			activity.showNotice();
			break;

		default:
			break;
		}
	}

}
