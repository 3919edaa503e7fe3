/*
 * Timer callback that moves a press timeout from the timer thread onto messageHandler as code 7.
 * ControllerMessageHandler treats code 7 as a press timeout.
 */
package com.lorvaren.xuanr_preschooledu_teacher.record;

import android.os.Message;

import java.util.TimerTask;

/**
 * 按住按钮超时任务
 */
class PressTimeoutTask extends TimerTask {
    final RecordVoiceBtnController controller;

    PressTimeoutTask(RecordVoiceBtnController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        Message message = controller.messageHandler.obtainMessage();
        message.what = 7;
        message.sendToTarget();
    }
}
