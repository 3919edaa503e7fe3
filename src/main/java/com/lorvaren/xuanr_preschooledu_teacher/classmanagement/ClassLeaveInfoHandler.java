/*
 * Every message first goes to the base Handler, and message what 1001 then makes the activity run
 * fillData on this handler's thread; other codes have no further effect.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.os.Handler;
import android.os.Message;

class ClassLeaveInfoHandler extends Handler {
    final ClassLeaveInfoActivity activity;

    ClassLeaveInfoHandler(ClassLeaveInfoActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1001:
                this.activity.fillData();
        }
    }
}
