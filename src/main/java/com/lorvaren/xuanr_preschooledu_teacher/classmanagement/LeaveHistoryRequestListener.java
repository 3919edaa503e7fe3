/*
 * Handles the leave-history response. It posts 1001 before any check, so the refresh indicators
 * stop even for null data. Only an ERRORCODE "0000" response appends
 * TEACHERBABYLEAVE_HOSTORYLISTINFO to records and posts 1002.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

import java.util.ArrayList;
import java.util.Map;

class LeaveHistoryRequestListener implements ServerDao.RequestListener {
    final Class_lookhostory_qingjia activity;
    
    LeaveHistoryRequestListener(Class_lookhostory_qingjia activity) {
        this.activity = activity;
    }
    
    @Override
    public void requestListener(Map data) {
        activity.handler.sendEmptyMessage(1001);
        if ((data != null) && (data.get("ERRORCODE").equals("0000"))) {
            ArrayList<ArrayList<String>> temp = (ArrayList<ArrayList<String>>) data.get("TEACHERBABYLEAVE_HOSTORYLISTINFO");
            // Appending rather than replacing means each successful load adds to the rows already
            // held.
            this.activity.records.addAll(temp);
            activity.handler.sendEmptyMessage(1002);
        } else if (data != null) {
            String errorText = (String) data.get("ERRORDESTRIPTION");
        }
    }
};
