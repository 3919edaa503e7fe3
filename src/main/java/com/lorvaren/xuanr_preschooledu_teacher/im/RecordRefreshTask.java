/*
 * Timer task that posts message 7 to the controller's status handler on each run. The handler's
 * thread, not this timer thread, then decides whether to call onRefreshTick.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.os.Message;

import java.util.TimerTask;

class RecordRefreshTask extends TimerTask
{
  final RecordAmrVoiceBtnController controller;

  RecordRefreshTask(RecordAmrVoiceBtnController controller)
  {
    this.controller = controller;
  }

  @Override
  public void run()
  {
    Message message = this.controller.statusHandler.obtainMessage();
    message.what = 7;
    message.sendToTarget();
  }
}
