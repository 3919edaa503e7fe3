/*
 * Handles the server reply to an avatar upload. When ERRORCODE is "0000" it sends message 1004 so
 * the profile handler saves and shows the new avatar. Any ERRORDESTRIPTION text is then toasted.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.Map;

class HeadImageResultListener implements RequestListener {
  HeadImageResultListener(PersonalProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void requestListener(Map resultMap) {
    if (resultMap != null && resultMap.get("ERRORCODE").equals("0000")) {
      activity.handler.sendEmptyMessage(1004);
    }
    // This runs on success and failure alike, so the server's description is shown in both cases.
    String errorInfo = (String) (resultMap.get("ERRORDESTRIPTION"));
    // When the reply has no description, no toast is shown.
    if (errorInfo != null) {
      ServerDao.showToast(activity, errorInfo, Toast.LENGTH_SHORT);
    }
  }

  final PersonalProfileActivity activity;
}
