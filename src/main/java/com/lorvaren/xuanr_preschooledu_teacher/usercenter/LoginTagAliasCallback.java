/*
 * Prints the JPush outcome of the alias-and-tags registration made by LoginResultListener: the
 * alias and tags when the code is 0, otherwise the error code.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class LoginTagAliasCallback implements TagAliasCallback {
  LoginTagAliasCallback(LoginResultListener loginResultListener) {
    this.loginResultListener = loginResultListener;
  }

  @Override
  public void gotResult(int code, String alias, Set tags) {
    if (code == 0) {
      System.out.println("别名和标签设置成功,原别名：" + alias + ",原标签：" + tags);
    } else {
      System.out.println("别名和标签设置失败，错误代码：" + code);
    }
  }

  final LoginResultListener loginResultListener;
}
