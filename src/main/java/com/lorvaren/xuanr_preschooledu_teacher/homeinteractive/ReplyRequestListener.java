package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.os.Looper;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.Map;

/**
 * @Des 回复请求监听
 */

class ReplyRequestListener implements RequestListener {

    final HomeLifeHistoryFragment fragment;

    ReplyRequestListener(HomeLifeHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void requestListener(Map returnValue) {
        // On success the server description is shown as well, and 1005 clears and reloads the
        // history list.
        if (returnValue != null && returnValue.get("ERRORCODE").equals("0000")) {
            String errMessage = (String) returnValue.get("ERRORDESTRIPTION");
            // Sent before the toast because Looper.loop() blocks this thread until its looper
            // quits.
            fragment.handler
                    .sendEmptyMessage(1005);
            if (errMessage != null) {
                // Toast requires a Looper on the calling thread. prepare creates one and throws if
                // the thread already has one.
                Looper.prepare();
                Toast toast = Toast.makeText(fragment.getActivity(),
                        errMessage, Toast.LENGTH_SHORT);
                toast.show();
                Looper.loop();
            }
        } else if (returnValue != null && returnValue.get("ERRORCODE").equals("0001")) {
            // Codes 0001 and 0002 both end the list's refresh and load-more states.
            String errMessage = (String) returnValue.get("ERRORDESTRIPTION");
            fragment.handler
                    .sendEmptyMessage(1004);
            if (errMessage != null) {
                Looper.prepare();
                Toast toast = Toast.makeText(fragment.getActivity(),
                        errMessage, Toast.LENGTH_SHORT);
                toast.show();
                Looper.loop();
            }
        } else if (returnValue != null && returnValue.get("ERRORCODE").equals("0002")) {
            String errMessage = (String) returnValue.get("ERRORDESTRIPTION");
            fragment.handler
                    .sendEmptyMessage(1004);
            if (errMessage != null) {
                Looper.prepare();
                Toast toast = Toast.makeText(fragment.getActivity(),
                        errMessage, Toast.LENGTH_SHORT);
                toast.show();
                Looper.loop();
            }
        }
    }

}
