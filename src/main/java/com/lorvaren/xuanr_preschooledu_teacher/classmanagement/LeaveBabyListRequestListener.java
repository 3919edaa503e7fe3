/*
 * Handles the leave-list response. It always posts 1001 first, so the refresh indicators stop even
 * for a null response. On ERRORCODE "0000" it appends TEACHERBABYLEAVE_BABYLIST to historyList and
 * posts 1002 to show it. Other non-null responses toast ERRORDESTRIPTION when present.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

import java.util.ArrayList;
import java.util.Map;

class LeaveBabyListRequestListener implements ServerDao.RequestListener {
    final Class_lookhostory_LeaveBabyList activity;
    
    LeaveBabyListRequestListener(Class_lookhostory_LeaveBabyList activity) {
        this.activity = activity;
    }
    
    @Override
    public void requestListener(Map data) {
        activity.handler.sendEmptyMessage(1001);
        if ((data != null) && (data.get("ERRORCODE").equals("0000"))) {
            ArrayList<ArrayList<String>> temp = (ArrayList<ArrayList<String>>) data.get("TEACHERBABYLEAVE_BABYLIST");
            // Results are appended, not replaced, so repeated loads add to the rows already in
            // historyList.
            activity.historyList.addAll(temp);
            activity.handler.sendEmptyMessage(1002);
        } else if (data != null) {
            String errorText = (String) data.get("ERRORDESTRIPTION");
            if (errorText != null) {
                // the callback runs on a thread without a looper
                ServerDao.showToast(activity, errorText, Toast.LENGTH_SHORT);
            }
        }
    }
};
