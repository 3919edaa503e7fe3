/*
 * Ends the fragment's pull-to-refresh and load-more states after a request. Message 1003 first
 * hands fragment.items to the adapter, 1004 marks a failed load without touching the data, and
 * 1001 invalidates the root view. All three stop both indicators and stamp the current time; other
 * codes are ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_teacher.util.TimeFormatter;

class PersonalMessageHandler extends Handler {
    final PersonalMessageFragment fragment;

    PersonalMessageHandler(PersonalMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1001:
            // 重绘父界面
            fragment.rootView.invalidate();
            fragment.listView.stopRefresh();
            fragment.listView.stopLoadMore();
            // 设置listview显示时间
            fragment.listView.setRefreshTime(TimeFormatter.getCurrentTime());

            break;
        // 完成下拉刷新和上拉加载更多
        case 1003:
            // setItems copies fragment.items, which the listener appends to, so the list shows
            // everything loaded so far.
            fragment.adapter.setItems(fragment.items);
            fragment.listView.stopRefresh();
            fragment.listView.stopLoadMore();
            // 设置listview显示时间
            fragment.listView.setRefreshTime(TimeFormatter.getCurrentTime());

            break;
        // 完成下拉刷新和上拉加载更多错误
        case 1004:
            fragment.listView.stopRefresh();
            fragment.listView.stopLoadMore();
            // 设置listview显示时间
            fragment.listView.setRefreshTime(TimeFormatter.getCurrentTime());

            break;
        default:
            break;
        }

    }

}
