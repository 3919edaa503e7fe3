/*
 * Drives both the recording countdown and the voice-level display, and tells the two kinds of
 * message apart by the restTime bundle value. A tick with a positive restTime updates the hint
 * text and sends the next tick. A tick of 0 ends the countdown. Messages with no restTime carry a
 * voice level from AmplitudeThread in what.
 */
package com.lorvaren.xuanr_preschooledu_teacher.record;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_teacher.R;

/**
 * 倒计时开始停止Handler
 */
class CountdownHandler extends Handler {
    final RecordVoiceBtnController controller;

    CountdownHandler(RecordVoiceBtnController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        // Level messages have no restTime, so they get -1 and fall to the last branch.
        int i = msg.getData().getInt("restTime", -1);
        //录音倒计时
        if (i > 0) {
            controller.countingDown = true;
            Message message = controller.countdownHandler.obtainMessage();
            // Each tick schedules the next one a second later with restTime lowered by 1. Starting
            // from 5 (CountdownStartTask), the text shows 5, 4, 3, 2 and 1, and the finish runs
            // about 5 s after the first tick.
            message.what = (60 - i + 1);
            Bundle bundle = new Bundle();
            bundle.putInt("restTime", i - 1);
            message.setData(bundle);
            controller.countdownHandler.sendMessageDelayed(message, 1000L);
            controller.hintText.setText(String.format(controller.context.getString(R.string.record_rest_time), i));
        }
        //倒计时结束
        else if (i == 0) {
            // The finish callback runs before the button is marked as released and countingDown is
            // cleared.
            controller.onCountdownFinished();
            controller.setPressed(false);
            controller.countingDown = false;
        } else {
            //未开始倒计时
            if (!controller.countingDown) {
                // Levels 0 to 4 show the quiet hint, and higher levels show the normal one.
                if (msg.what < 5) {
                    controller.hintText.setText(controller.context.getString(R.string.record_hint_quiet));
                } else {
                    controller.hintText.setText(controller.context.getString(R.string.record_hint_normal));
                }
            } else if (msg.what == 5) {
                controller.hintText.setText(controller.context.getString(R.string.record_hint_normal));
                if (!RecordVoiceBtnController.mIsPressed)
                    controller.onReleasedDuringCountdown();
            }
            // what is the level index into levelImages, and AmplitudeThread sends only 0 to 13.
            controller.levelImage.setImageResource(RecordVoiceBtnController.levelImages[msg.what]);
        }
    }
}
