/*
 * Timer task that sets the controller to counting down and sends the first countdown tick
 * (restTime 5) to countdownHandler. It then cancels the controller's timer, so the task runs once.
 */
package com.lorvaren.xuanr_preschooledu_teacher.record;

import android.os.Bundle;
import android.os.Message;

import java.util.TimerTask;

/**
 * 倒计时开始任务
 */
class CountdownStartTask extends TimerTask {
    final RecordVoiceBtnController controller;

    CountdownStartTask(RecordVoiceBtnController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.countingDown = true;
        Message message = controller.countdownHandler.obtainMessage();
        message.what = '7';
        Bundle bundle = new Bundle();
        int i = 5;
        bundle.putInt("restTime", i);
        message.setData(bundle);
        message.sendToTarget();
        // A cancelled java.util.Timer cannot schedule further tasks, so a new Timer is needed for
        // the next run.
        controller.timer.cancel();
    }
}
