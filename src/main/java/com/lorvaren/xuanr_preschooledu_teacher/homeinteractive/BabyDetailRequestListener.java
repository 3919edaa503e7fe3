package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.os.Looper;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.List;
import java.util.Map;

/**
 * @Des 宝贝详情的请求监听
 */ 

class BabyDetailRequestListener implements RequestListener {

    final AddBabyRecordActivity activity;

    BabyDetailRequestListener(AddBabyRecordActivity activity) {
        this.activity = activity;

    }

    @Override
    public void requestListener(Map returnValue) {
        if (returnValue != null && returnValue.get("ERRORCODE").equals("0000")) {
            List classList = null;
            classList = (List) returnValue.get("BABYDETAILINFO");
            // Replaces babyInfo rather than appending to it. Success sends 1001, while both error
            // codes send 1004.
            activity.babyInfo = classList;
            activity.handler
                    .sendEmptyMessage(1001);
        } else if (returnValue != null && returnValue.get("ERRORCODE").equals("0001")) {
            String errMessage = (String) returnValue.get("ERRORDESTRIPTION");
            // Sent before the toast because Looper.loop() does not return until the looper quits.
            activity.handler
                    .sendEmptyMessage(1004);
             if (errMessage != null) {
             // Toast needs a Looper on the calling thread. prepare creates one and throws if the
             // thread already has one.
             Looper.prepare();
             Toast toast = Toast.makeText(activity, errMessage,
             Toast.LENGTH_SHORT);
             toast.show();
             Looper.loop();
             }
        } else if (returnValue != null && returnValue.get("ERRORCODE").equals("0002")) {
            String errMessage = (String) returnValue.get("ERRORDESTRIPTION");
            activity.handler
                    .sendEmptyMessage(1004);
             if (errMessage != null) {
             Looper.prepare();
             Toast toast = Toast.makeText(activity, errMessage,
             Toast.LENGTH_SHORT);
             toast.show();
             Looper.loop();
             }
        }
    }

}
