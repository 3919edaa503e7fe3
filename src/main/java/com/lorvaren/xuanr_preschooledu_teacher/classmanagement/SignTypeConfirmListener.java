/*
 * Adds SIGNTYPE 2 to the intent it was given, starts that intent from Class_kecheng_qiandao, then
 * cancels the dialog.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class SignTypeConfirmListener implements View.OnClickListener {
   
    private final Intent intent;
    private final AlertDialog dialog;
    final Class_kecheng_qiandao activity;
    
    SignTypeConfirmListener(Class_kecheng_qiandao activity, Intent intent, AlertDialog dialog) {
        this.activity = activity;
        this.intent = intent;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        // putExtra changes the passed intent itself, so any later use of the same intent still
        // carries SIGNTYPE 2.
        intent.putExtra("SIGNTYPE", 2);
        activity.startActivity(intent);
        dialog.cancel();
    }
};
