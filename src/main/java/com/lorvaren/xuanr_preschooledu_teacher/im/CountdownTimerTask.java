package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.os.Bundle;
import android.os.Message;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask
{
  final RecordAmrVoiceBtnController controller;

  CountdownTimerTask(RecordAmrVoiceBtnController paramRecordAmrVoiceBtnController)
  {
    this.controller = paramRecordAmrVoiceBtnController;
  }

  @Override
  public void run()
  {
    // Set before posting so level messages already take the resting branch. restTime 5 starts a
    // five-step countdown in CountdownHandler.
    this.controller.resting = true;
    Message localMessage = this.controller.countdownHandler.obtainMessage();
    localMessage.what = 55;
    Bundle localBundle = new Bundle();
    localBundle.putInt("restTime", 5);
    localMessage.setData(localBundle);
    localMessage.sendToTarget();
    // Cancelling the timer also stops any other task scheduled on it.
    this.controller.timer.cancel();
  }
}
