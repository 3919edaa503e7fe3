/*
 * MediaRecorder error callback for the controller's recorder. It only logs a fixed line and
 * ignores the what and extra codes, so no recording state is changed.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.media.MediaRecorder;
import android.util.Log;

class RecorderErrorListener
  implements MediaRecorder.OnErrorListener
{
  final RecordAmrVoiceBtnController controller;

  RecorderErrorListener(RecordAmrVoiceBtnController controller)
  {
    this.controller = controller;
  }

  @Override
  public void onError(MediaRecorder recorder, int what, int extra)
  {
    Log.i("RecordVoiceController", "recorder prepare failed!");
  }
}
