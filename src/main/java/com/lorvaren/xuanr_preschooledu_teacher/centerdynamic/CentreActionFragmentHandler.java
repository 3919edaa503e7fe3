/*
 * Stops the pull-to-refresh and load-more spinners of the activity list fragment for each handled
 * code. Only 1002, posted after a successful list page, first pushes the accumulated topData into
 * the adapter.
 */
package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.os.Handler;
import android.os.Message;

/**
 * Handler上下拉列表刷新
 * 
 * 
 */
class CentreActionFragmentHandler extends Handler {

	final CentreActionFragment fragment;

	CentreActionFragmentHandler(CentreActionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1002:// 列表加载完毕
			fragment.adapter.setList(fragment.topData);
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;

		case 1003:// 错误加载
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;

		case 1001:
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;
		}
	}
}
