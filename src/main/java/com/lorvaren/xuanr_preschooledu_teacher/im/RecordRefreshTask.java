package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.os.Message;

import java.util.TimerTask;

class RecordRefreshTask extends TimerTask
{
  final RecordAmrVoiceBtnController controller;

  RecordRefreshTask(RecordAmrVoiceBtnController paramRecordAmrVoiceBtnController)
  {
    this.controller = paramRecordAmrVoiceBtnController;
  }

  @Override
  public void run()
  {
    // Runs on the Timer thread, so it posts what 7 to statusHandler, and the refresh happens on
    // that handler's thread.
    Message localMessage = this.controller.statusHandler.obtainMessage();
    localMessage.what = 7;
    localMessage.sendToTarget();
  }
}
