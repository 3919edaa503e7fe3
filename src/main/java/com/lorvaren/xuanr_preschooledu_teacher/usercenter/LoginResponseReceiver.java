/*
 * Reacts to the TCP login response broadcast. A result of 0 toasts success, then posts
 * LoginSuccessRunnable with a one-second delay on the current looper to finish the login. Any
 * other result resets the form through handler message 1001 and toasts the reason code.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

class LoginResponseReceiver extends BroadcastReceiver {
  LoginResponseReceiver(LoginActivity activity) {
    super();
    this.loginActivity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals("com.yzx.tcp_login_client_response")) {
      // A missing result extra defaults to 1, so it counts as a failure.
      if (intent.getIntExtra("result", 1) == 0) {
        Toast.makeText(loginActivity, "登录成功！", Toast.LENGTH_SHORT).show();
        // The delay lets the success toast appear before the runnable finishes the login screen.
        new Handler().postDelayed(new LoginSuccessRunnable(this), 1000);
      } else {
        loginActivity.handler.sendEmptyMessage(1001);
        Toast.makeText(loginActivity, "登录失败:" + intent.getIntExtra("reason", 1),
            Toast.LENGTH_SHORT).show();
      }
    }
  }

  final LoginActivity loginActivity;
}
