/*
 * Handles the teaching plan response by ERRORCODE. "0000" stores TEACHERPLANMOREINFO in
 * contentLines and posts 1001 so the handler renders it. "0001" and "0002" both show
 * ERRORDESTRIPTION as a long toast, and any other code does nothing.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

import java.util.ArrayList;
import java.util.Map;

class TeachingProgramRequestListener implements ServerDao.RequestListener {
    final TeachingProgramDetialActivity activity;
    
    TeachingProgramRequestListener(TeachingProgramDetialActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void requestListener(Map data) {
        if (data.get("ERRORCODE").equals("0000")) {
            // contentLines is set before the message is sent, so renderPlanContent reads the new
            // lines.
            this.activity.contentLines = (ArrayList<String>) data.get("TEACHERPLANMOREINFO");
            this.activity.handler.sendEmptyMessage(1001);
        } else if (data.get("ERRORCODE").equals("0001")) {
            String errorStr = (String) data.get("ERRORDESTRIPTION");
            // the callback runs on a thread without a looper
            ServerDao.showToast(this.activity, errorStr, Toast.LENGTH_LONG);
        } else if (data.get("ERRORCODE").equals("0002")) {
            String errorStr = (String) data.get("ERRORDESTRIPTION");
            // Same handling as the "0001" branch, again from the callback's thread.
            ServerDao.showToast(this.activity, errorStr, Toast.LENGTH_LONG);
        }
    }
};
