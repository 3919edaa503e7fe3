package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.media.MediaRecorder;
import android.util.Log;

class RecorderErrorListener
  implements MediaRecorder.OnErrorListener
{
  final RecordAmrVoiceBtnController controller;

  RecorderErrorListener(RecordAmrVoiceBtnController paramRecordAmrVoiceBtnController)
  {
    this.controller = paramRecordAmrVoiceBtnController;
  }

  @Override
  public void onError(MediaRecorder paramMediaRecorder, int paramInt1, int paramInt2)
  {
    // Recorder errors are only logged. The what/extra codes are dropped, and recording state stays
    // unchanged.
    Log.i("RecordVoiceController", "recorder prepare failed!");
  }
}
