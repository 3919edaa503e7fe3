/*
 * Callback for recorder status codes. Mp3RecorderHandler sends 2 once message 1002 arrives.
 */
package com.lorvaren.xuanr_preschooledu_teacher.record;

public interface RecordStatusListener {
    void onStateChanged(int status);
}
