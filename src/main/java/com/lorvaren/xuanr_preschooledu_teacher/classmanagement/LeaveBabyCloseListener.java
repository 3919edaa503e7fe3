/*
 * Click listener that finishes its Class_lookhostory_LeaveBabyList screen when the attached view
 * is clicked.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.view.View;

class LeaveBabyCloseListener implements View.OnClickListener {
    final Class_lookhostory_LeaveBabyList activity;
    
    LeaveBabyCloseListener(Class_lookhostory_LeaveBabyList activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
};
