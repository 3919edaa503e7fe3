/*
 * Turns the detail screen's request results into screen updates on the handler's thread: 1002
 * refreshes the top section, 1005 the middle and 1004 the bottom. Other codes, including the 1003
 * that the listeners post on errors, are ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.os.Handler;
import android.os.Message;

class CentreActionDetailHandler extends Handler {
	
	final CentreActionDetailActivity activity;
	
	CentreActionDetailHandler(CentreActionDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1002:
			
			activity. initTopData();
			break;
		case 1005:
			
			activity.initMidData();
			break;
		case 1004:
			// 列表加载完毕
			activity.moreAdapter.setList(activity.bottomData);
			
			activity.initBottomData();
			break;

		default:
			break;
		}
	}

}
