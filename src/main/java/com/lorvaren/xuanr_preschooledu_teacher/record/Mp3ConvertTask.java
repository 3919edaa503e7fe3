/*
 * Writes the recorder's captured audio to rawFilePath and then calls FLameUtils with the raw and
 * MP3 paths. The boolean result is stored in recorder.prepared and decides the cleanup. When the
 * recorder's flag is 2, the value RecordTimeCounter sets for a kept recording, it sends message
 * 1002, which Mp3RecorderHandler turns into listener state 2.
 */
package com.lorvaren.xuanr_preschooledu_teacher.record;

import android.util.Log;

import com.pocketdigi.utils.FLameUtils;

import java.io.File;

/**
 * mp3转换线程
 */
class Mp3ConvertTask implements Runnable {
    final Mp3Recorder recorder;

    Mp3ConvertTask(Mp3Recorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        Log.i("INFO", "convertOk:" + recorder.prepared);
        recorder.writeAudioData(new File(recorder.rawFilePath));
        FLameUtils utils = new FLameUtils(1, 8000, 96);
        Log.i("INFO", "rawPath:" + recorder.rawFilePath + ",mp3Path:" + recorder.mp3FilePath);
        recorder.prepared = utils.a(recorder.rawFilePath, recorder.mp3FilePath);
        Log.i("INFO", "convertOk:" + recorder.prepared);
        // On success only the raw file is removed. On failure the recording itself is deleted, so
        // no half-made file is left.
        if (recorder.prepared)
            recorder.deleteRawFile();
        else {
            //如果转换不成功,删除录音文件
            recorder.deleteOldFile();
        }
        switch (recorder.flag) {
            case 2:
                recorder.handler.sendEmptyMessage(1002);
                break;
            default:
                break;
        }
    }
}
