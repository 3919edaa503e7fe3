/*
 * On message 1001 it clears the topic input, broadcasts the "quanzi-action-name" action for any
 * receivers registered for it, and finishes the screen. Other codes are ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class PublishTopicHandler extends Handler {
    final PublishTopicActivity activity;
    
    PublishTopicHandler(PublishTopicActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
            case 1001:
                this.activity.contentInput.setText("");
                Intent intent = new Intent("quanzi-action-name");
                this.activity.sendBroadcast(intent);
                this.activity.finish();
                break;
        }
    }
};
