/*
 * Passes every dismissal of the dialog, whatever closed it, to controller.onDialogDismissed.
 */
package com.lorvaren.xuanr_preschooledu_teacher.record;

import android.content.DialogInterface;

/**
 * 对话框关闭事件监听器
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {
    final RecordVoiceBtnController controller;

    DialogDismissListener(RecordVoiceBtnController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        controller.onDialogDismissed();
    }
}
