/*
 * Handles the server reply to a baby detail request for AddBabyRecordActivity. On code "0000" it
 * stores the BABYDETAILINFO list in the activity's babyInfo and posts message 1001 to the
 * activity's handler. On "0001" or "0002" it posts 1004 and shows the ERRORDESTRIPTION text as a
 * short toast when that text is present. A null reply or any other code sends no message.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.List;
import java.util.Map;

/**
 * @Des 宝贝详情的请求监听
 */ 

class BabyDetailRequestListener implements RequestListener {

    final AddBabyRecordActivity activity;

    BabyDetailRequestListener(AddBabyRecordActivity activity) {
        this.activity = activity;

    }

    @Override
    public void requestListener(Map returnValue) {
        if (returnValue != null && returnValue.get("ERRORCODE").equals("0000")) {
            List classList = null;
            classList = (List) returnValue.get("BABYDETAILINFO");
            // The new list replaces any earlier babyInfo on the activity rather than adding to it.
            activity.babyInfo = classList;
            activity.handler
                    .sendEmptyMessage(1001);
        } else if (returnValue != null && returnValue.get("ERRORCODE").equals("0001")) {
            String errMessage = (String) returnValue.get("ERRORDESTRIPTION");
            activity.handler
                    .sendEmptyMessage(1004);
             if (errMessage != null) {
             ServerDao.showToast(activity, errMessage, Toast.LENGTH_SHORT);
             }
        } else if (returnValue != null && returnValue.get("ERRORCODE").equals("0002")) {
            String errMessage = (String) returnValue.get("ERRORDESTRIPTION");
            activity.handler
                    .sendEmptyMessage(1004);
             if (errMessage != null) {
             ServerDao.showToast(activity, errMessage, Toast.LENGTH_SHORT);
             }
        }
    }

}
