/*
 * Processes the HTTP login reply. On ERRORCODE "0000" it keeps the reply as the activity's
 * loginInfo and saves the token and user id. It then saves or blanks the remembered account, picks
 * the per-user database and registers the JPush alias and tags. Finally it opens HomeActivity and
 * finishes the login screen. Every other code re-enables the form through handler message 1001 and
 * toasts the server's ERRORDESTRIPTION.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.lorvaren.xuanr_preschooledu_teacher.HomeActivity;
import com.lorvaren.xuanr_preschooledu_teacher.db.DbUtilsHelper;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class LoginResultListener implements RequestListener {
  LoginResultListener(LoginActivity activity) {
    this.loginActivity = activity;
  }

  @Override
  public void requestListener(Map result) {
    Object status = result.get("ERRORCODE");
    if (status.equals("0000")) {
      // This stores the whole reply map, which later code can read as the current session data.
      loginActivity.loginInfo = result;
      AccessTokenKeeper.writeAccessToken(loginActivity.getApplicationContext(), result);
      AccessTokenKeeper.writeUserId(loginActivity.getApplicationContext(),
          loginActivity.account);

      // With remember off, the saved account is overwritten with empty strings and FLAG false, so
      // the earlier credentials are replaced rather than kept.
      if (loginActivity.rememberFlag) {
        loginActivity.savedAccount.put("USERID", loginActivity.account);
        loginActivity.savedAccount.put("PASSWORD", loginActivity.password);
        loginActivity.savedAccount.put("FLAG", true);
        AccessTokenKeeper.writeAccount(loginActivity, loginActivity.savedAccount);
      } else {
        loginActivity.savedAccount.put("USERID", "");
        loginActivity.savedAccount.put("PASSWORD", "");
        loginActivity.savedAccount.put("FLAG", false);
        AccessTokenKeeper.writeAccount(loginActivity, loginActivity.savedAccount);
      }
      AccessTokenKeeper.writeFlag(loginActivity, true);
      // 更换数据库，以管理不同账号的数据
      DbUtilsHelper.getInstens(loginActivity,
          TextUtils.isEmpty(AccessTokenKeeper.readUserID(loginActivity.context)) ? loginActivity.account
              : AccessTokenKeeper.readUserID(loginActivity.context), true);
      // 推送别名为账号，标签为单位编号及其教师标签
      Set<String> set = new HashSet<String>();
      // The account is the alias. For a unit_id of "12" the tag set becomes {"12", "12_teacher"}.
      set.add((String) result.get("unit_id"));
      set.add((String) result.get("unit_id") + "_teacher");
      JPushInterface.setAliasAndTags(loginActivity, loginActivity.account, set,
          new LoginTagAliasCallback(this));
      // This reuses the activity's existing intent and only changes its target class, so any
      // extras already on it go to HomeActivity.
      loginActivity.intent.setClass(loginActivity, HomeActivity.class);
      loginActivity.startActivity(loginActivity.intent);
      // finish() removes the login screen from the back stack after HomeActivity has been started.
      loginActivity.finish();
      ServerDao.showToast(loginActivity, "登录成功！", Toast.LENGTH_LONG);
    } else if (status.equals("NETERROR")) {
      // 网络错误
      String errorInfo = (String) (result.get("ERRORDESTRIPTION"));
      // The NETERROR branch and the generic failure branch do the same two steps: re-enable the
      // form, then toast the description.
      loginActivity.handler.sendEmptyMessage(1001);
      ServerDao.showToast(loginActivity, errorInfo, Toast.LENGTH_LONG);
    } else {
      String errorInfo = (String) (result.get("ERRORDESTRIPTION"));
      loginActivity.handler.sendEmptyMessage(1001);
      ServerDao.showToast(loginActivity, errorInfo, Toast.LENGTH_LONG);
    }
  }

  final LoginActivity loginActivity;
}
