/*
 * Handles the teacher sign-up reply: on ERRORCODE 0000 it stores TEACHERSIGNUPINFO in signedItems
 * and posts 1002, on 0001 it reads the server's description and posts 1001, and a null reply or
 * any other code posts nothing.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.ArrayList;
import java.util.Map;

class CourseSignRequestListener implements RequestListener {
    final Class_kecheng_qiandao activity;

    CourseSignRequestListener(Class_kecheng_qiandao activity) {
        this.activity = activity;
    }

    public void requestListener(Map response) {
        if ((response != null)
                && (response.get("ERRORCODE").equals("0000"))) {
            this.activity.signedItems = ((ArrayList) response
                    .get("TEACHERSIGNUPINFO"));
            this.activity.handler.sendEmptyMessage(1002);
        } else if ((response != null)
                && (response.get("ERRORCODE").equals("0001"))) {
            String description = (String) response.get("ERRORDESTRIPTION");
            this.activity.handler
                    .sendEmptyMessage(1001);
        }
    }
}
