package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class VoiceStatusHandler extends Handler
{
  final RecordAmrVoiceBtnController controller;

  VoiceStatusHandler(RecordAmrVoiceBtnController paramRecordAmrVoiceBtnController)
  {
    this.controller = paramRecordAmrVoiceBtnController;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    // what 6 only logs the status description. what 7 comes from RecordRefreshTask and refreshes
    // only while the record button is still held.
    switch (paramMessage.what)
    {
    case 6:
      paramMessage.getData().getInt("status", -1);
      Log.i("RecordVoiceController", "desc：" + paramMessage.getData().getString("desc"));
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
