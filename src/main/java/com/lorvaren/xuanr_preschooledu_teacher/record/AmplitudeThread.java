/*
 * Background thread that turns the controller's recorder amplitude into a voice level from 0 to 13
 * every 200 ms. It posts that level as the message code to countdownHandler, where
 * CountdownHandler uses it to pick a level image and hint. It runs until stopSampling is called or
 * controller.recording becomes false.
 */
package com.lorvaren.xuanr_preschooledu_teacher.record;

import android.util.Log;

/**
 * 采集麦克风音量的线程
 */
class AmplitudeThread extends Thread {
    final RecordVoiceBtnController controller;
    /**
     * Volatile, so a stopSampling call from another thread is seen by the loop without locking.
     */
    private volatile boolean running = true;

    AmplitudeThread(RecordVoiceBtnController controller) {
        this.controller = controller;
    }

    public void stopSampling() {
        running = false;
    }

    @Override
    public void run() {
        // Loop ends when stopSampling is called or the recording ends; interruption alone does
        // not.
        while (running) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            // running is checked again after the sleep, so a stop that arrives during the sleep
            // sends no stale level.
            if (controller.recording && running) {
                // The recorder gives the mean power in decibels; x is its root mean square. A
                // reading of 0 is skipped, since log(0) is negative infinity.
                int x = (int) Math.pow(10, controller.recorder.getAmplitude() / 20);
                if (x != 0) {
                    // Since x is about 10^(a/20), f is about a/2, cut down to an int. For example,
                    // an amplitude of 50 gives x = 316 and f = 24, which is level 3.
                    int f = (int) (10 * Math.log(x) / Math.log(10));
                    //获取麦克风当前声音大小
                    Log.i("RecordVoiceController", "f:" + f);
                    // Levels rise every 2 units of f, except that 32 to 39 all give level 7 and 50
                    // or more gives 13. The messages carry no restTime, so CountdownHandler reads
                    // them as level updates.
                    if (f < 20)
                        //触发音量大小变化消息
                        controller.countdownHandler.sendEmptyMessage(0);
                    else if (f < 22)
                        controller.countdownHandler.sendEmptyMessage(1);
                    else if (f < 24)
                        controller.countdownHandler.sendEmptyMessage(2);
                    else if (f < 26)
                        controller.countdownHandler.sendEmptyMessage(3);
                    else if (f < 28)
                        controller.countdownHandler.sendEmptyMessage(4);
                    else if (f < 30)
                        controller.countdownHandler.sendEmptyMessage(5);
                    else if (f < 32)
                        controller.countdownHandler.sendEmptyMessage(6);
                    else if (f < 40)
                        controller.countdownHandler.sendEmptyMessage(7);
                    else if (f < 42)
                        controller.countdownHandler.sendEmptyMessage(8);
                    else if (f < 44)
                        controller.countdownHandler.sendEmptyMessage(9);
                    else if (f < 46)
                        controller.countdownHandler.sendEmptyMessage(10);
                    else if (f < 48)
                        controller.countdownHandler.sendEmptyMessage(11);
                    else if (f < 50)
                        controller.countdownHandler.sendEmptyMessage(12);
                    else
                        controller.countdownHandler.sendEmptyMessage(13);
                }
            } else {
                break;
            }
        }
    }
}
