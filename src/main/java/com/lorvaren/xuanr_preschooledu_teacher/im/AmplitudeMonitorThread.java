/*
 * Polls the controller's recorder every 200 ms on a background thread. Each non-zero maximum
 * amplitude becomes a level from 0 to 13, which is posted as an empty message to the controller's
 * countdown handler so the UI is updated on that handler's thread. The loop ends when
 * stopMonitoring clears the flag or the recorder field becomes null.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.util.Log;

class AmplitudeMonitorThread extends Thread
{
  final RecordAmrVoiceBtnController controller;
  /**
   * Volatile so that a stopMonitoring call from another thread is seen by the loop in run.
   */
  private volatile boolean running = true;

  AmplitudeMonitorThread(RecordAmrVoiceBtnController controller)
  {
    this.controller = controller;
  }

  public void stopMonitoring()
  {
    this.running = false;
  }

  @Override
  public void run()
  {
    while (this.running)
    {
      try
      {
        Thread.sleep(200L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
      // Re-checked after the sleep so that a stop, or a cleared recorder, during the 200 ms wait
      // ends the loop before getMaxAmplitude is called.
      if ((this.controller.recorder == null) || (!this.running))
        break;
      int i = this.controller.recorder.getMaxAmplitude();
      // A zero reading is skipped because log(0) is negative infinity.
      if (i != 0)
      {
        // amplitude converted to a decibel-like value, then mapped to levels 0-13
        double d = Math.log(i);
        // j is 10 times log10(i). For example, i = 2000 gives log10 about 3.30, so j = 33, which
        // falls in the j < 40 band and sends level 7.
        int j = (int)(d * 10.0D / Math.log(10.0D));
        Log.i("RecordVoiceController", "f:" + j);
        // Bands are two units wide except 32 to 39, which all map to level 7. Anything below 20
        // sends 0, and 50 or more sends 13.
        if (j < 20)
          this.controller.countdownHandler.sendEmptyMessage(0);
        else if (j < 22)
          this.controller.countdownHandler.sendEmptyMessage(1);
        else if (j < 24)
          this.controller.countdownHandler.sendEmptyMessage(2);
        else if (j < 26)
          this.controller.countdownHandler.sendEmptyMessage(3);
        else if (j < 28)
          this.controller.countdownHandler.sendEmptyMessage(4);
        else if (j < 30)
          this.controller.countdownHandler.sendEmptyMessage(5);
        else if (j < 32)
          this.controller.countdownHandler.sendEmptyMessage(6);
        else if (j < 40)
          this.controller.countdownHandler.sendEmptyMessage(7);
        else if (j < 42)
          this.controller.countdownHandler.sendEmptyMessage(8);
        else if (j < 44)
          this.controller.countdownHandler.sendEmptyMessage(9);
        else if (j < 46)
          this.controller.countdownHandler.sendEmptyMessage(10);
        else if (j < 48)
          this.controller.countdownHandler.sendEmptyMessage(11);
        else if (j < 50)
          this.controller.countdownHandler.sendEmptyMessage(12);
        else
          this.controller.countdownHandler.sendEmptyMessage(13);
      }
    }
  }
}
