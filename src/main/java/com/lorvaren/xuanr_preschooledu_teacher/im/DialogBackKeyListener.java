/*
 * Finishes the login-notice activity when the back key is pressed on its dialog.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogBackKeyListener
  implements DialogInterface.OnKeyListener
{
  final TerminalLoginDialogActivity activity;

  DialogBackKeyListener(TerminalLoginDialogActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
  {
    // Key code 4 is KEYCODE_BACK and action 0 is ACTION_DOWN, so the activity finishes once per
    // press. Returning false leaves the event unconsumed.
    if ((keyCode == 4) && (event.getAction() == 0))
      this.activity.finish();
    return false;
  }
}
