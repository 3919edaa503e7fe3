/*
 * Takes the sign-up list reply. On ERRORCODE 0000 it replaces studentList and rebuilds selectFlags
 * and signFlags with one entry per student at the same index, then posts 1002. On 0001 it shows
 * the server's text if there is any, and any other code or a null reply is ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ClassmateSignUpListListener implements RequestListener {
    final Class_classmate_qiandao activity;

    ClassmateSignUpListListener(Class_classmate_qiandao activity) {
        this.activity = activity;
    }

    public void requestListener(Map response) {
        if ((response != null)
                && (response.get("ERRORCODE").equals("0000"))) {
            this.activity.studentList = ((ArrayList) response
                    .get("CLASSSIGNUPBABYLISTINFO"));
            // Cleared first so the flags match the new list's length instead of growing on each
            // reload; e.g. statuses Y, N give selectFlags true, false and signFlags false, false.
            this.activity.selectFlags.clear();
            this.activity.signFlags.clear();
            for (int i = 0; i < this.activity.studentList.size(); i++) {
                if (((String) ((List) this.activity.studentList.get(i))
                        .get(3)).equals("Y"))
                    this.activity.selectFlags.add(Boolean.valueOf(true));
                else
                    this.activity.selectFlags.add(Boolean.valueOf(false));
                this.activity.signFlags.add(Boolean.valueOf(false));
            }
            this.activity.handler.sendEmptyMessage(1002);
            return;
        }
        if ((response != null)
                && (response.get("ERRORCODE").equals("0001"))) {
            String description = (String) response.get("ERRORDESTRIPTION");
            if (description != null) {
                // called from a worker thread, so the toast is shown on the main thread
                ServerDao.showToast(this.activity, description, Toast.LENGTH_SHORT);
            }
        }
    }
}
