/*
 * Click listener that cancels the AlertDialog given to its constructor, and also keeps a reference
 * to the Class_kecheng_qiandao that made it.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final Class_kecheng_qiandao activity;
    
    DialogCancelListener(Class_kecheng_qiandao activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
};
