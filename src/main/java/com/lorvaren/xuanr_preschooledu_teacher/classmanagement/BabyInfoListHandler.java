/*
 * Dispatches message codes to Class_babyinfo_List: 1002 fills baby info, 1003 fills class info,
 * and 1004 hands leaveDetail to its adapter. Any other code is ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.os.Handler;
import android.os.Message;

class BabyInfoListHandler extends Handler {
	final Class_babyinfo_List list;

	BabyInfoListHandler(Class_babyinfo_List list) {
		this.list = list;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1002:
			this.list.fillBabyInfo();
			break;
		case 1003:
			this.list.fillClassInfo();
			break;
		case 1004:
			this.list.adapter.setData(this.list.leaveDetail);
		default:
			return;
		}
	}
}
