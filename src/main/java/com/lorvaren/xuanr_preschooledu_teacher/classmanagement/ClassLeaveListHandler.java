/*
 * Runs on the handler's thread. Code 1001 stops the list view's refresh and load-more indicators,
 * and 1002 pushes leaveList into the adapter. ClassLeaveListRequestListener sends 1001 before
 * 1002.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.os.Handler;
import android.os.Message;

class ClassLeaveListHandler extends Handler {
	final ClassLeaveListFragment fragment;

	ClassLeaveListHandler(ClassLeaveListFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		default:
			return;
		case 1002:
			this.fragment.adapter.setList(this.fragment.leaveList);
			return;
		case 1001:
			this.fragment.listView.stopRefresh();
			this.fragment.listView.stopLoadMore();
		}
	}
}
