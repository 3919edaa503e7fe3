/*
 * Handles message codes for HomeLifeHistoryFragment. Codes 1001 and 1004 end refresh and
 * load-more, 1002 moves pageIndex forward and fetches the next page of type "2" records, and 1003
 * passes dataList to the adapter. Code 1005, posted after a successful reply, closes the comment
 * popup and reloads from page 0.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.os.Handler;
import android.os.Message;

/**
 * @Des 宝贝家生活历史页面相关UI操作
 */ 

class HomeLifeHistoryHandler extends Handler {

    final HomeLifeHistoryFragment fragment;

    HomeLifeHistoryHandler(HomeLifeHistoryFragment fragment) {
        this.fragment = fragment;
    }

    
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1001:
            fragment.listView.stopRefresh();
            fragment.listView.stopLoadMore();
            break;
        case 1002:
            fragment.pageIndex++;
            fragment.serverDao.getHomeLifeListInfo("2",
                    String.valueOf(fragment.pageIndex), fragment.groupId,fragment.userId,fragment.session,
                    fragment.listListener);
            break;
        case 1003:
            fragment.adapter.setData(fragment.dataList);
            fragment.listView.stopRefresh();
            fragment.listView.stopLoadMore();
            break;
        case 1004:
            fragment.listView.stopRefresh();
            fragment.listView.stopLoadMore();
            break;
        case 1005:
            fragment.commentPopup.dismiss();
            fragment.pageIndex = 0;
            // dataList is cleared before the reload because HomeLifeListRequestListener appends to
            // it; the new rows arrive later through listListener.
            fragment.dataList.clear();
            fragment.serverDao.getHomeLifeListInfo("2",
                    String.valueOf(fragment.pageIndex), fragment.groupId,fragment.userId,fragment.session,
                    fragment.listListener);
            // totalPages holds the replied row's list position, set by ReplyClickListener, so the
            // list jumps one row above it: position 4 selects 3.
            fragment.listView.setSelection(fragment.totalPages-1);
            break;
        }
    }

}
