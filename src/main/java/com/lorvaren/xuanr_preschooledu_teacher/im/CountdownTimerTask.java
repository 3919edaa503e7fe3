/*
 * Starts the five-second countdown from a timer thread. It marks the controller as resting, sends
 * the countdown handler a message with restTime 5, and then cancels the controller's timer so no
 * further scheduled tasks run.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.os.Bundle;
import android.os.Message;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask
{
  final RecordAmrVoiceBtnController controller;

  CountdownTimerTask(RecordAmrVoiceBtnController controller)
  {
    this.controller = controller;
  }

  @Override
  public void run()
  {
    this.controller.resting = true;
    Message message = this.controller.countdownHandler.obtainMessage();
    message.what = 55;
    Bundle bundle = new Bundle();
    bundle.putInt("restTime", 5);
    message.setData(bundle);
    message.sendToTarget();
    this.controller.timer.cancel();
  }
}
