/*
 * Contract for a voice recorder. ready prepares the device with a Context, start and stop bracket
 * a recording, getAmplitude reads the current level, and setFlag marks the result. Status changes
 * go to a RecordStatusListener.
 */
package com.lorvaren.xuanr_preschooledu_teacher.record;

import android.content.Context;

public interface AudioRecorder {
    /**
     * 初始化录音设备
     */
    void ready(Context context);

    /**
     * 获取当前音量值
     */
    double getAmplitude();

    /**
     * 开始录音
     */
    void start();

    /**
     * 结束录音
     */
    void stop();

    /**
     * 录音结束后，结果标识
     */
    void setFlag(int flag);

    /**
     * 删除当前的文件
     */
    void deleteOldFile();

    /**
     * 状态变更监听器
     */
    void setRecordListener(RecordStatusListener listener);
}
