/*
 * Drives paging of the notice list. 1002 advances pageIndex and requests that page with the unit
 * and session values from userInfo, passing noticeListener as the callback. That listener then
 * posts 1003 on success, which shows cachedNotices and stops the spinners, or 1004 on error, which
 * only stops them.
 */
package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.os.Handler;
import android.os.Message;

/**
 * 刷新列表
 * 
 * 
 */
class CentreNoticeFragmentHandler extends Handler {

	final CentreNoticeFragment fragment;

	CentreNoticeFragmentHandler(CentreNoticeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1003:
			fragment.adapter.setList(fragment.cachedNotices);
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;
		case 1002:// 能够加载数据
			// 获取数据
			fragment.pageIndex++;
			fragment.serverDao.getCentreNoticeListInfo(
					Integer.toString(fragment.pageIndex),
					(String) fragment.userInfo.get("unit_id"),
					(String) fragment.userInfo.get("unit_type"),
					(String) fragment.userInfo.get("USERID"),
					(String) fragment.userInfo.get("SESSION"),
					fragment.noticeListener);
			break;
		// 1001 also only stops the spinners.
		case 1001:
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;

		case 1004:
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;
		}
	}

}
