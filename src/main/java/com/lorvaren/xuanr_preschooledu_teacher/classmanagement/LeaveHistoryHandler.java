/*
 * Runs leave-history updates on the handler's thread. Message 1001 stops the list view's refresh
 * and load-more states, and 1002 passes records to the adapter, which copies them into items.
 * Other codes are ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.os.Handler;
import android.os.Message;

class LeaveHistoryHandler extends Handler {
    final Class_lookhostory_qingjia activity;
    
    LeaveHistoryHandler(Class_lookhostory_qingjia activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1001:
                activity.listView.stopRefresh();
                activity.listView.stopLoadMore();
                break;
            case 1002:
                activity.adapter.setItems(activity.records);
                break;
            default:
                break;
        }
    }
};
