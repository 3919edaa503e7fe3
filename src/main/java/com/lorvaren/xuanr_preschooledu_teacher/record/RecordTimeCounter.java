/*
 * One-second tick that posts itself again on the button's view while timing is on. It counts
 * seconds and stops the recording at 60.
 */
package com.lorvaren.xuanr_preschooledu_teacher.record;

import android.widget.Toast;

/**
 * 录音时间计数器
 */
class RecordTimeCounter implements Runnable {
    final RecordButton button;

    RecordTimeCounter(RecordButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        // The count rises before the check, so the run that reaches 60 stops the recording.
        button.seconds++;
        if (button.seconds < 60) {//限制录音时长
            if (button.timing)//继续触发定时器
                button.view.postDelayed(this, 1000);
            else
                //重置计数器
                button.seconds = 0;
        } else {//到时间取消录音
            if (button.state == 1) {//如果状态处于录音
                //先修改状态
                button.state = 0;
                if (button.dialog.isShowing())
                    button.dialog.dismiss();
                button.recorder.stop();
                button.amplitude = 0;
                if (button.cancelled)//取消录音,删除文件
                    button.recorder.deleteOldFile();
                else//录音成功
                    button.recorder.setFlag(2);
                // cancelled is cleared so the next recording starts uncancelled.
                button.cancelled = false;
            }
            Toast.makeText(button.context, "\u5f55\u97f3\u65f6\u95f4\u5230", Toast.LENGTH_SHORT).show();
        }
    }
}
