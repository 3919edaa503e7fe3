/*
 * Handles the reply to a sign-in request: on ERRORCODE 0000 it posts 1001 to the activity's
 * handler, and for any non-null reply, success or not, it shows the ERRORDESTRIPTION text. A null
 * reply does nothing.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.Map;

class ClassmateSignInListener implements RequestListener {
    final Class_classmate_qiandao activity;

    ClassmateSignInListener(Class_classmate_qiandao activity) {
        this.activity = activity;
    }

    public void requestListener(Map response) {
        if ((response != null)
                && (response.get("ERRORCODE").equals("0000")))
            this.activity.handler.sendEmptyMessage(1001);
        if (response == null)
            return;
        String description = (String) response.get("ERRORDESTRIPTION");
        // called from a worker thread, so the toast is shown on the main thread
        ServerDao.showToast(this.activity, description, Toast.LENGTH_SHORT);
    }
}
