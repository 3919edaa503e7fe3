/*
 * Ends the recommendation list's refresh and load-more states once a request finishes. Message
 * 1003 first passes fragment.items to the adapter through setData, 1004 marks a failed load, and
 * 1001 only stops. Each of these stops both indicators and stamps the current time; other codes
 * are ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_teacher.util.TimeFormatter;

class RecommendHandler extends Handler {
    final RecommendFragment fragment;

    RecommendHandler(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1001:
            fragment.listView.stopRefresh();
            fragment.listView.stopLoadMore();
            // 设置listview显示时间
            fragment.listView.setRefreshTime(TimeFormatter.getCurrentTime());

            break;
        // 完成下拉刷新和上拉加载更多
        case 1003:
            fragment.adapter.setData(fragment.items);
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
