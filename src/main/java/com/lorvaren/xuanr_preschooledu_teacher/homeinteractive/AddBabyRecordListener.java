/*
 * Turns the server's reply to an add-record request into a handler message on the activity, plus
 * an optional toast. Error code "0000" sends 1002, and "0001" and "0002" both send 1003. A null
 * result or any other code sends nothing and shows nothing.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.Map;

class AddBabyRecordListener implements RequestListener {
    final AddBabyRecordActivity activity;

    AddBabyRecordListener(AddBabyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestListener(Map result) {

        // The handler message goes out before the toast, so the screen reacts even when the reply
        // has no description. The toast appears only when "ERRORDESTRIPTION" is present.
        if (result != null && result.get("ERRORCODE").equals("0000")) {
            String description = (String) result.get("ERRORDESTRIPTION");

            activity.handler.sendEmptyMessage(1002);
            if (description != null) {
                ServerDao.showToast(activity, description, Toast.LENGTH_SHORT);
            }

        } else if (result != null && result.get("ERRORCODE").equals("0001")) {
            String description = (String) result.get("ERRORDESTRIPTION");

            // "0001" and "0002" are handled the same way, and both report failure as 1003.
            activity.handler.sendEmptyMessage(1003);

            if (description != null) {
                ServerDao.showToast(activity, description, Toast.LENGTH_SHORT);
            }
        } else if (result != null && result.get("ERRORCODE").equals("0002")) {
            String description = (String) result.get("ERRORDESTRIPTION");

            activity.handler.sendEmptyMessage(1003);

            if (description != null) {
                ServerDao.showToast(activity, description, Toast.LENGTH_SHORT);
            }
        }
    }

}
