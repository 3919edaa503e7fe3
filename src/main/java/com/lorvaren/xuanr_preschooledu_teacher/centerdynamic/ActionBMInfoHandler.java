/*
 * Runs on the handler's thread and turns the listeners' result codes into changes on the sign-up
 * info screen: 1001 rebinds the list, 1002 shows the activity detail, and 1003 to 1005 end the
 * pull indicators.
 */
package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.os.Handler;
import android.os.Message;

/**
 * 报名信息页面的消息处理
 */
class ActionBMInfoHandler extends Handler {

	final CentreActionBMInfoActivity activity;

	ActionBMInfoHandler(CentreActionBMInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1001:// 报名列表加载完毕
			// The adapter gets the whole of listA, with every page loaded so far, not just the
			// newest page.
			activity.adapter.setList(activity.listA);
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
			break;
		case 1002:// 活动信息加载完毕
			activity.showDetail();
			break;
		// 1003 (error), 1004 (refresh) and 1005 (load more) only stop the pull indicators.
		case 1003:
		case 1004:
		case 1005:
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
			break;
		default:
			break;
		}
	}
}
