/*
 * Handles the two buttons of the delete-confirmation dialog for a class-circle post. Confirm sends
 * a delete request for the activity's infoId, and the reply goes to a DeleteRequestListener built
 * around this object; cancel only closes the dialog.
 */
package com.lorvaren.xuanr_preschooledu_teacher.circle;

import android.app.AlertDialog;
import android.view.View;

import com.lorvaren.xuanr_preschooledu_teacher.R;

/**
 * 删除说说按钮事件监听
 */
public class CircleDeleteListener implements View.OnClickListener {
    final ClassExchangeInfoActivity activity;
    AlertDialog dialog;


    public CircleDeleteListener(ClassExchangeInfoActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_ok:
                // This object is passed as owner so the reply listener can reach the dialog and
                // the activity.
                activity.serverDao.DelectTeacherParentQuan(activity.userId, activity.session, activity.infoId,
                        new DeleteRequestListener(this));
                break;

            case R.id.delete_cancel:

                dialog.cancel();
                break;


            default:
                break;
        }
    }
}
