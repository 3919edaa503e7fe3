/*
 * Handles controller messages on the handler's thread: a press timeout, and status messages that
 * are only logged.
 */
package com.lorvaren.xuanr_preschooledu_teacher.record;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 消息处理Handler
 */
class ControllerMessageHandler extends Handler {
    final RecordVoiceBtnController controller;

    ControllerMessageHandler(RecordVoiceBtnController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            //按下按钮
            case 7:
                if (RecordVoiceBtnController.mIsPressed)
                    controller.onPressTimeout();
                break;
            // The status and desc values come from the message's Bundle. Only desc is written to
            // the log.
            case 6:
                int status = msg.getData().getInt("status", -1);
                String s = msg.getData().getString("desc");
                Log.i("RecordVoiceController", "desc\uff1a" + s);
                Log.i("RecordVoiceController", "refreshing!");
                break;
        }
    }
}
