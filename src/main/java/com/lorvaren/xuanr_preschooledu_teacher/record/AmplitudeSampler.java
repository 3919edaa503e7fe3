/*
 * Polls the button's recorder every 0.1 s while button.state is 1, adding 0.1 to elapsedSeconds on
 * each pass and, unless the recording is cancelled, storing the amplitude and posting message 1001
 * to the button's handler.
 */
package com.lorvaren.xuanr_preschooledu_teacher.record;

/**
 * 获取录音音量大小的线程
 */
class AmplitudeSampler implements Runnable {
    final RecordButton button;

    AmplitudeSampler(RecordButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        button.elapsedSeconds = 0;
        // Any state other than 1 ends the loop within one sleep; RecordTimeCounter sets 0 when
        // time runs out.
        while (button.state == 1) {
            try {
                Thread.sleep(100);//每隔0.1秒采样一次
                button.elapsedSeconds += 0.1;
                if (!button.cancelled) {//采集音量大小
                    button.amplitude = button.recorder.getAmplitude();
                    button.handler.sendEmptyMessage(1001);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
