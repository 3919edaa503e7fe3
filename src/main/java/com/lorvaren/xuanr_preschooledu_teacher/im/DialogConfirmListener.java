/*
 * Click handler for the login-notice dialog's confirm button; it finishes the activity whatever
 * button index is passed.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.content.DialogInterface;

class DialogConfirmListener
  implements DialogInterface.OnClickListener
{
  final TerminalLoginDialogActivity activity;

  DialogConfirmListener(TerminalLoginDialogActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.finish();
  }
}
