package com.lorvaren.xuanr_preschooledu_teacher.record;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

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
    public void handleMessage(Message paramMessage) {
        // -1 means no bundle: a level message whose what is 0 to 13.
        int i = paramMessage.getData().getInt("restTime", -1);
        //录音倒计时
        if (i > 0) {
            controller.countingDown = true;
            Message localMessage = controller.countdownHandler.obtainMessage();
            // restTime 5 down to 1 gives codes 56 to 60; branching uses restTime, not what.
            localMessage.what = (60 - i + 1);
            Bundle localBundle = new Bundle();
            int j = i - 1;
            localBundle.putInt("restTime", j);
            localMessage.setData(localBundle);
            // Each tick schedules the next; restTime 5 reaches 0 after five seconds.
            controller.countdownHandler.sendMessageDelayed(localMessage, 1000L);
            TextView localTextView = controller.hintText;
            String str1 = controller.context.getString(R.string.record_rest_time);
            Object[] arrayOfObject = new Object[1];
            Integer localInteger = Integer.valueOf(i);
            arrayOfObject[0] = localInteger;
            String str2 = String.format(str1, arrayOfObject);
            localTextView.setText(str2);
        }
        //倒计时结束
        else if (i == 0) {
            // Finish first, then release, then clear countingDown so level messages restore normal
            // hints.
            controller.onCountdownFinished();
            controller.setPressed(false);
            controller.countingDown = false;
        } else {
            //未开始倒计时
            if (!controller.countingDown) {
                // Below level 5 one hint is shown, from level 5 up another.
                if (paramMessage.what < 5) {
                    TextView localTextView4 = controller.hintText;
                    String str5 = controller.context.getString(R.string.record_hint_quiet);
                    localTextView4.setText(str5);
                } else {
                    TextView localTextView3 = controller.hintText;
                    String str4 = controller.context.getString(R.string.record_hint_normal);
                    localTextView3.setText(str4);
                }
            } else if (paramMessage.what == 5) {
                TextView localTextView2 = controller.hintText;
                String str3 = controller.context.getString(R.string.record_hint_normal);
                localTextView2.setText(str3);
                // Releasing during the countdown is handled only on a level-5 message.
                if (!RecordVoiceBtnController.mIsPressed)
                    controller.onReleasedDuringCountdown();
            }
            ImageView localImageView = controller.levelImage;
            // Only level messages reach this line, so what stays within 0 to 13.
            int j = RecordVoiceBtnController.levelImages[paramMessage.what];
            localImageView.setImageResource(j);
        }
    }
}
