/*
 * Logs any MediaRecorder error. It ignores what and extra and leaves the controller's state
 * unchanged.
 */
package com.lorvaren.xuanr_preschooledu_teacher.record;

import android.media.MediaRecorder;
import android.util.Log;

/**
 * 录音组件错误监听器
 */
class RecorderErrorListener implements MediaRecorder.OnErrorListener {
    final RecordVoiceBtnController controller;

    RecorderErrorListener(RecordVoiceBtnController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        Log.i("RecordVoiceController", "recorder prepare failed!");
    }
}
