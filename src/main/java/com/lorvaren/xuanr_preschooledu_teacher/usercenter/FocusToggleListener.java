/*
 * Shows the login activity's login layout while the watched view has focus, and sets it to GONE
 * when focus leaves, so the layout takes up no space.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.view.View;

class FocusToggleListener implements View.OnFocusChangeListener {
  FocusToggleListener(LoginActivity activity) {
    this.loginActivity = activity;
  }

  public void onFocusChange(View view, boolean hasFocus) {
    if (hasFocus) {
      loginActivity.loginLayout.setVisibility(View.VISIBLE);
    } else {
      loginActivity.loginLayout.setVisibility(View.GONE);
    }
  }

  final LoginActivity loginActivity;
}
