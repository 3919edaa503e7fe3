/*
 * Handles message codes for HomeLifeRecentFragment. Codes 1001 and 1004 end refresh and load-more,
 * 1003 passes dataList to the adapter through setItems, and 1005 closes the comment popup and
 * requests type "1" records again for the current pageIndex. There is no 1002 case, so that
 * message does nothing here.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.os.Handler;
import android.os.Message;

/**
 * @Des 最近宝贝家生活页面相关UI操作
 */

class HomeLifeRecentHandler extends Handler {

    final HomeLifeRecentFragment fragment;

    HomeLifeRecentHandler(HomeLifeRecentFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1001:
                fragment.listView.stopRefresh();
                fragment.listView.stopLoadMore();
                break;
            case 1003:
                fragment.adapter.setItems(fragment.dataList);
                fragment.listView.stopRefresh();
                fragment.listView.stopLoadMore();
                break;
            case 1004:
                fragment.listView
                .stopRefresh();
                fragment.listView.stopLoadMore();
                break;
            case 1005:
                fragment.commentPopup.dismiss();
                // The list is cleared first because RecentRequestListener appends each reply.
                // Unlike the history handler, pageIndex is kept rather than reset to 0.
                fragment.dataList.clear();
                fragment.serverDao.getHomeLifeListInfo("1",
                        String.valueOf(fragment.pageIndex), fragment.groupId, fragment.userId,
                        fragment.session,
                        fragment.listListener);
                fragment.listView.setSelection(fragment.totalPages - 1);
                break;
        }
    }
}
