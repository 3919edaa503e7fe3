/*
 * Completes a login confirmed by the TCP response broadcast; LoginResponseReceiver posts it to run
 * one second later. It repeats the success steps of the HTTP path in the same order: token, user
 * id, remembered account, flag, per-user database, push alias and tags, then the switch to
 * HomeActivity. The activity's loginInfo must already hold the server reply, because it is both
 * saved as the token and read for unit_id.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.lorvaren.xuanr_preschooledu_teacher.HomeActivity;
import com.lorvaren.xuanr_preschooledu_teacher.db.DbUtilsHelper;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;

import java.util.HashSet;
import java.util.Set;

class LoginSuccessRunnable implements Runnable {
  LoginSuccessRunnable(LoginResponseReceiver receiver) {
    this.receiver = receiver;
  }

  @Override
  public void run() {
    // If loginInfo were null here, the unit_id lookups below would throw.
    AccessTokenKeeper.writeAccessToken(receiver.loginActivity.getApplicationContext(),
        receiver.loginActivity.loginInfo);
    AccessTokenKeeper.writeUserId(receiver.loginActivity.getApplicationContext(),
        receiver.loginActivity.account);
    // With remember on, the account, password and FLAG true are saved. With it off, blanks and
    // FLAG false replace what was stored.
    if (receiver.loginActivity.rememberFlag) {
      receiver.loginActivity.savedAccount.put("USERID", receiver.loginActivity.account);
      receiver.loginActivity.savedAccount.put("PASSWORD", receiver.loginActivity.password);
      receiver.loginActivity.savedAccount.put("FLAG", true);
      AccessTokenKeeper.writeAccount(receiver.loginActivity, receiver.loginActivity.savedAccount);
    } else {
      receiver.loginActivity.savedAccount.put("USERID", "");
      receiver.loginActivity.savedAccount.put("PASSWORD", "");
      receiver.loginActivity.savedAccount.put("FLAG", false);
      AccessTokenKeeper.writeAccount(receiver.loginActivity, receiver.loginActivity.savedAccount);
    }
    AccessTokenKeeper.writeFlag(receiver.loginActivity, true);
    // 更换数据库，以管理不同账号的数据
    DbUtilsHelper.getInstens(receiver.loginActivity,
        TextUtils.isEmpty(AccessTokenKeeper.readUserID(receiver.loginActivity)) ? receiver.loginActivity.account
            : AccessTokenKeeper.readUserID(receiver.loginActivity), true);
    // 推送别名为账号，标签为单位编号及其教师标签
    Set<String> set = new HashSet<String>();
    // The tags are the unit id and the same id with the _teacher suffix; for "7" that gives {"7",
    // "7_teacher"}.
    set.add((String) receiver.loginActivity.loginInfo.get("unit_id"));
    set.add((String) receiver.loginActivity.loginInfo.get("unit_id") + "_teacher");
    // The registration result goes to DelayedLoginTagAliasCallback, which only logs it, so
    // navigation below does not wait for JPush.
    JPushInterface.setAliasAndTags(receiver.loginActivity, receiver.loginActivity.account, set,
        new DelayedLoginTagAliasCallback(this));
    // The activity's existing intent is redirected to HomeActivity, and any extras it carries are
    // kept.
    receiver.loginActivity.intent.setClass(receiver.loginActivity, HomeActivity.class);
    receiver.loginActivity.startActivity(receiver.loginActivity.intent);
    receiver.loginActivity.finish();
  }

  final LoginResponseReceiver receiver;
}
