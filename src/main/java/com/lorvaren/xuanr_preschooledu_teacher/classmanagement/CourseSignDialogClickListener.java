/*
 * Tapping the dialog's button starts the held intent with the extra SIGNTYPE set to 1, then
 * cancels the dialog.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class CourseSignDialogClickListener implements View.OnClickListener {
    final Class_kecheng_qiandao activity;
    private final AlertDialog dialog;
    private final Intent intent;

    CourseSignDialogClickListener(Class_kecheng_qiandao activity,
                                  Intent intent, AlertDialog dialog) {
        this.activity = activity;
        this.intent = intent;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // The extra is written into the intent object passed in, so it stays on that same intent
        // for any later use.
        this.intent.putExtra("SIGNTYPE", 1);
        this.activity.startActivity(this.intent);
        this.dialog.cancel();
    }
}
