/*
 * Serves two kinds of message for the record controller: countdown steps carrying "restTime" in
 * their data, and volume levels whose what field indexes the controller's levelImages. A positive
 * restTime shows the remaining seconds and re-posts itself one second later with restTime minus
 * one. Zero calls finishRecording and clears the pressed and resting state.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_teacher.R;

class CountdownHandler extends Handler
{
  final RecordAmrVoiceBtnController controller;

  CountdownHandler(RecordAmrVoiceBtnController controller)
  {
    this.controller = controller;
  }

  @Override
  public void handleMessage(Message msg)
  {
    // messages without "restTime" carry the volume level in "what"
    int i = msg.getData().getInt("restTime", -1);
    if (i > 0)
    {
      this.controller.resting = true;
      Message message = this.controller.countdownHandler.obtainMessage();
      // For example, restTime 5 posts what 56 and restTime 1 posts what 60. The next message
      // always carries restTime, so this what is never used as an image index.
      message.what = (60 - i + 1);
      Bundle bundle = new Bundle();
      bundle.putInt("restTime", i - 1);
      message.setData(bundle);
      this.controller.countdownHandler.sendMessageDelayed(message, 1000L);
      this.controller.hintText.setText(String.format(this.controller.context.getString(R.string.record_rest_time), new Object[] { Integer.valueOf(i) }));
    }
    else if (i == 0)
    {
      this.controller.finishRecording();
      this.controller.setPressed(false);
      this.controller.resting = false;
    }
    else
    {
      // While not resting, levels under 5 show the quiet hint and all others the normal hint.
      // While resting, only level 5 restores the normal hint, and it also calls
      // onReleasedDuringCountdown if the button is no longer pressed.
      if (!this.controller.resting)
      {
        if (msg.what < 5)
          this.controller.hintText.setText(this.controller.context.getString(R.string.record_hint_quiet));
        else
          this.controller.hintText.setText(this.controller.context.getString(R.string.record_hint_normal));
      }
      else if (msg.what == 5)
      {
        this.controller.hintText.setText(this.controller.context.getString(R.string.record_hint_normal));
        if (!RecordAmrVoiceBtnController.mIsPressed)
          this.controller.onReleasedDuringCountdown();
      }
      // msg.what must be a valid index into levelImages; the amplitude thread sends values 0 to
      // 13.
      this.controller.levelImage.setImageResource(RecordAmrVoiceBtnController.levelImages[msg.what]);
    }
  }
}
