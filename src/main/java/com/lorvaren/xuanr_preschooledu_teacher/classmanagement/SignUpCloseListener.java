/*
 * Click listener that finishes its Class_lookhostory_qiandao screen when the attached view is
 * clicked.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.view.View;

class SignUpCloseListener implements View.OnClickListener {
    final Class_lookhostory_qiandao activity;
    
    SignUpCloseListener(Class_lookhostory_qiandao activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
};
