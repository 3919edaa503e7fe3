/*
 * Applies class list results on this handler's thread: what 1001 pushes courseList into the
 * adapter, and both 1001 and 1002 end the list view's refresh and load-more states, so the
 * indicators stop whether the request succeeded or failed.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.os.Handler;
import android.os.Message;

class ClassListHandler extends Handler {

    final Class_huaming_List activity;

    ClassListHandler(Class_huaming_List activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                this.activity.classAdapter
                        .setData(this.activity.courseList);
                this.activity.listView.stopRefresh();
                this.activity.listView.stopLoadMore();
                break;
            case 1002:
                this.activity.listView.stopRefresh();
                this.activity.listView.stopLoadMore();
                break;
        }
    }
}
