/*
 * Applies the teacher sign-up result on this handler's thread: 1002 hands the activity's
 * signedItems to its item adapter, and any other code, 1001 included, has no effect here.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.os.Handler;
import android.os.Message;

class CourseSignHandler extends Handler {
    final Class_kecheng_qiandao activity;

    CourseSignHandler(Class_kecheng_qiandao activity) {
        this.activity = activity;

    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1002:
                this.activity.itemAdapter
                        .setItems(this.activity.signedItems);
                break;
        }
    }
}
