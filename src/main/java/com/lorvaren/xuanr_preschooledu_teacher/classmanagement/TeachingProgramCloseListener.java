/*
 * Click listener that finishes its TeachingProgramDetialActivity screen when the attached view is
 * clicked.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.view.View;

class TeachingProgramCloseListener implements View.OnClickListener {
    final TeachingProgramDetialActivity activity;
    
    TeachingProgramCloseListener(TeachingProgramDetialActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
};
