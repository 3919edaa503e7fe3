/*
 * Turns message 1001, which is posted after the record data has been stored on the activity, into
 * a call to fillData on the handler's thread; it ignores every other code.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.os.Handler;
import android.os.Message;

class HistoryRecordHandler extends Handler {
	final HistoryBabyRecordDetailActivity activity;

	HistoryRecordHandler(HistoryBabyRecordDetailActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 1001:
			activity.fillData();
			break;
		}
	}
}
