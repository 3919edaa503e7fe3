/*
 * Applies sign-up history updates on the handler's thread. Message 1001 stops the list view's
 * refresh and load-more states, while 1002 first copies items into the adapter and then stops them
 * too.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.os.Handler;
import android.os.Message;

class SignUpHistoryHandler extends Handler {
    final Class_lookhostory_qiandao activity;
    
    SignUpHistoryHandler(Class_lookhostory_qiandao activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                activity.listView.stopRefresh();
                activity.listView.stopLoadMore();
                break;
            case 1002:
                activity.adapter.setItems(activity.items);
                // Stopping here as well matters because the request listener posts only 1002 on
                // success, never 1001.
                activity.listView.stopRefresh();
                activity.listView.stopLoadMore();
                break;
            default:
                break;
        }
    }
};
