/*
 * Relays message 1002 from Mp3ConvertTask to the recorder's listener as state 2, on the handler's
 * thread. Other codes are ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.record;

import android.os.Handler;
import android.os.Message;

/**
 * 录音处理消息Handler
 */
class Mp3RecorderHandler extends Handler {
    final Mp3Recorder recorder;

    Mp3RecorderHandler(Mp3Recorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1002://编码完成
                recorder.listener.onStateChanged(2);
                break;
            default:
                break;
        }
    }
}
