/*
 * Handles the real-name update reply. ERRORCODE "0000" sends message 1003, so the profile handler
 * shows and saves the new name and broadcasts the change. The server's description is toasted in
 * every case.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.Map;

class SignupNameResultListener implements RequestListener {
  SignupNameResultListener(PersonalProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void requestListener(Map resultMap) {
    if (resultMap.get("ERRORCODE").equals("0000")) {
      activity.handler.sendEmptyMessage(1003);
    }
    String errorInfo = (String) (resultMap.get("ERRORDESTRIPTION"));
    ServerDao.showToast(activity, errorInfo, Toast.LENGTH_LONG);
  }

  final PersonalProfileActivity activity;
}
