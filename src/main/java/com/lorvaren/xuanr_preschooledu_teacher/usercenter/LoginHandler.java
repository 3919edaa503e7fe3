/*
 * Restores the login form after a failed attempt, on the thread whose looper created the handler.
 * Message 1001 makes the login button clickable again, recolors it with tip_color and clears the
 * password field.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_teacher.R;

class LoginHandler extends Handler {
  LoginHandler(LoginActivity activity) { super(); this.loginActivity = activity; }
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
    case 1001:
      loginActivity.loginButton.setClickable(true);
      loginActivity.loginButton.setBackgroundColor(loginActivity.getResources().getColor(
          R.color.tip_color));
      loginActivity.passwordEdit.setText("");
      break;
    }
  }

  final LoginActivity loginActivity;
}
