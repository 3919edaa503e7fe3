/*
 * On message 1001 it calls renderPlanContent on the handler's thread, after the request listener
 * has stored contentLines. Other codes are ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.os.Handler;
import android.os.Message;

class TeachingProgramHandler extends Handler {
    final TeachingProgramDetialActivity activity;
    
    TeachingProgramHandler(TeachingProgramDetialActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                this.activity.renderPlanContent();
                break;
        }
    }
};
