/*
 * Forwards the record dialog's dismiss event to the controller's onRecordDialogDismiss, so the
 * controller reacts whenever the dialog closes.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.content.DialogInterface;

class RecordDialogDismissListener
  implements DialogInterface.OnDismissListener
{
  final RecordAmrVoiceBtnController controller;

  RecordDialogDismissListener(RecordAmrVoiceBtnController controller)
  {
    this.controller = controller;
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
    this.controller.onRecordDialogDismiss();
  }
}
