/*
 * Applies profile-screen updates on the handler's thread once server requests finish, selected by
 * message code. 1001 loads the avatar from headPictureUrl. 1002 and 1003 apply a new nickname or
 * real name, and 1004 applies an uploaded avatar. Cases 1002 to 1004 each save the change locally
 * and broadcast "login-action-name" so other listening screens can react.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lidroid.xutils.BitmapUtils;

class ProfileHandler extends Handler {
  ProfileHandler(PersonalProfileActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 1001: // 加载用户头像
      BitmapUtils bitmapUtils = new BitmapUtils(activity);
      bitmapUtils.a(R.drawable.tip);
      bitmapUtils.b(R.drawable.tip);
      // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, halving the avatar's memory at
      // the cost of alpha.
      bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
      bitmapUtils.a(false);
      bitmapUtils.b(false);
      bitmapUtils.display(activity.avatarImage,
          activity.headPictureUrl);
      break;
    case 1002: // 昵称设定成功之后的动作
      activity.nickView.setText(activity.nickName);
      // userInfo is updated before it is written, so the stored copy matches the name just
      // displayed.
      activity.userInfo.put("nick_name", activity.nickName);
      // 将登录信息保存在本地
      AccessTokenKeeper.writeAccessToken(activity.getApplicationContext(),
          activity.userInfo);
      // This replaces the activity's intent field with the broadcast intent, so later code that
      // reads that field sees this one.
      activity.intent = new Intent("login-action-name");
      activity.sendBroadcast(activity.intent);
      break;
    case 1003: // 真实姓名设定成功之后的动作
      activity.signupView.setText(activity.signupName);
      // The same update-then-save order as the nickname case, using the signup_name key.
      activity.userInfo.put("signup_name", activity.signupName);
      // 将登录信息保存在本地
      AccessTokenKeeper.writeAccessToken(activity.getApplicationContext(),
          activity.userInfo);
      activity.intent = new Intent("login-action-name");
      activity.sendBroadcast(activity.intent);
      break;
    case 1004: // 上传头像成功后的动作
      // The new url and base64 image are saved along with the on-screen drawable, so all three
      // stay in step.
      AccessTokenKeeper.writeHeadUrl(activity, activity.headPictureUrl);
      activity.avatarImage.setImageDrawable(activity.avatarDrawable);
      /*
       * 更新头像照片，并且保存到本地
       */
      AccessTokenKeeper.writeHeadImg(activity, activity.avatarBase64);
      Intent intent = new Intent("login-action-name");
      activity.sendBroadcast(intent);
      break;
    }
  }

  final PersonalProfileActivity activity;
}
