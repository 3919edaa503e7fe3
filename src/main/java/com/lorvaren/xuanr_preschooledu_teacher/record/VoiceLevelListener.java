/*
 * Callback that receives a voice level as an int.
 */
package com.lorvaren.xuanr_preschooledu_teacher.record;

public interface VoiceLevelListener {
    void onLevelChanged(int state);
}
