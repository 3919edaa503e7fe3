/*
 * Handles the sign-up history response. On ERRORCODE "0000" it appends SIGNUPHISTORYINFO to items
 * and posts 1002; on "0001" it toasts ERRORDESTRIPTION if present. Null data and any other code
 * are ignored, and no message is posted for them.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

import java.util.ArrayList;
import java.util.Map;

class SignUpHistoryRequestListener implements ServerDao.RequestListener {
    final Class_lookhostory_qiandao activity;
    
    SignUpHistoryRequestListener(Class_lookhostory_qiandao activity) {
        this.activity = activity;
    }

    @Override
    public void requestListener(Map data) {
        if ((data != null) && (data.get("ERRORCODE").equals("0000"))) {
            ArrayList<ArrayList<String>> temp = (ArrayList<ArrayList<String>>) data.get("SIGNUPHISTORYINFO");
            // Appending keeps earlier rows, so repeated loads add to what items already holds.
            this.activity.items.addAll(temp);
            this.activity.handler.sendEmptyMessage(1002);
        } else if ((data != null) && (data.get("ERRORCODE").equals("0001"))) {
            String errorText = (String) data.get("ERRORDESTRIPTION");
            if (errorText != null) {
                // the callback runs on a thread without a looper
                ServerDao.showToast(this.activity, errorText, Toast.LENGTH_SHORT);
            }
        }
    }
};
