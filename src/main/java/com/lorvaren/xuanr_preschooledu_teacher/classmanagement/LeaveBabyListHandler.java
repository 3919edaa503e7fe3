/*
 * Moves leave-list results onto the handler's thread. Message 1001 ends the list view's refresh
 * and load-more states, 1002 hands historyList to the adapter's setItems, and other codes are
 * ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.os.Handler;
import android.os.Message;

class LeaveBabyListHandler extends Handler {
    final Class_lookhostory_LeaveBabyList activity;
    
    LeaveBabyListHandler(Class_lookhostory_LeaveBabyList activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1001:
                activity.listView.stopRefresh();
                activity.listView.stopLoadMore();
                break;
            case 1002:
                activity.historyAdapter.setItems(activity.historyList);
                break;
            default:
                break;
        }
    }
};
