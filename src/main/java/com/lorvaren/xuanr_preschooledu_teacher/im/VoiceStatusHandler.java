/*
 * Handles status messages for the voice record controller on the handler's thread. what 6 logs the
 * "desc" string from the message data. what 7, posted by the refresh timer task, calls
 * onRefreshTick only while the static pressed flag is set. Other codes are ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class VoiceStatusHandler extends Handler
{
  final RecordAmrVoiceBtnController controller;

  VoiceStatusHandler(RecordAmrVoiceBtnController controller)
  {
    this.controller = controller;
  }

  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    switch (msg.what)
    {
    case 6:
      msg.getData().getInt("status", -1);
      Log.i("RecordVoiceController", "desc：" + msg.getData().getString("desc"));
      Log.i("RecordVoiceController", "refreshing!");
      break;
    case 7:
      if (RecordAmrVoiceBtnController.mIsPressed)
        this.controller.onRefreshTick();
      break;
    default:
      break;
    }
  }
}
