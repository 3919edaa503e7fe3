/*
 * Calls updateDisplay for every message, whatever its code, such as 1001 from AmplitudeSampler.
 * The refresh runs on this handler's looper thread.
 */
package com.lorvaren.xuanr_preschooledu_teacher.record;

import android.os.Handler;
import android.os.Message;

/**
 * 收到消息后刷新录音按钮的Handler
 */
class RecordButtonHandler extends Handler {
    final RecordButton button;

    RecordButtonHandler(RecordButton button) {
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        button.updateDisplay();

    }
}
