/*
 * Handles the leave-detail response. On ERRORCODE "0000" it stores TEACHERBABYLEAVEDETAILINFO in
 * the screen's leaveInfo and posts 1001 for the screen's handler. Other non-null responses toast
 * ERRORDESTRIPTION when present, and a null response does nothing.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

import java.util.ArrayList;
import java.util.Map;

class LeaveDetailRequestListener implements ServerDao.RequestListener {
    final ClassLeaveInfoActivity activity;
    
    LeaveDetailRequestListener(ClassLeaveInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void requestListener(Map data) {
        if ((data != null) && (data.get("ERRORCODE").equals("0000"))) {
            // The field is assigned before the message is sent, so the handler reads the new value
            // when it runs.
            activity.leaveInfo = (ArrayList<String>) data.get("TEACHERBABYLEAVEDETAILINFO");
            activity.handler.sendEmptyMessage(1001);
        } else if (data != null) {
            String errorText = (String) data.get("ERRORDESTRIPTION");
            if (errorText != null) {
                // the callback runs on a thread without a looper
                ServerDao.showToast(activity, errorText, Toast.LENGTH_SHORT);
            }
        }
    }
};
