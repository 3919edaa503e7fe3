/*
 * Handles the publish-topic response. On ERRORCODE "0000" it posts 1001 so the handler closes the
 * screen, then toasts ERRORDESTRIPTION if the server sent one. Any other response, including null,
 * only toasts that description when present.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

import java.util.Map;

class PublishTopicRequestListener implements ServerDao.RequestListener {
    final PublishTopicActivity activity;
    
    PublishTopicRequestListener(PublishTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestListener(Map data) {
        // On success the finish message is sent before any toast.
        if ((data != null) && (data.get("ERRORCODE").equals("0000"))) {
            String errorText  = (String)data.get("ERRORDESTRIPTION");
            this.activity.handler.sendEmptyMessage(1001);
            if(errorText != null){
                // the callback runs on a thread without a looper
                ServerDao.showToast(this.activity, errorText, Toast.LENGTH_SHORT);
            }
        } else {
            // This branch is also reached when data itself is null, so the guard keeps data.get
            // from being called on null.
            String errorText = (data == null) ? null : (String)data.get("ERRORDESTRIPTION");
            if(errorText != null){
                ServerDao.showToast(this.activity, errorText, Toast.LENGTH_SHORT);
            }
        }
    }
};
