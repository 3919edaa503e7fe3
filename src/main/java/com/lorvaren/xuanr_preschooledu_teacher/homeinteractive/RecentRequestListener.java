/*
 * Receives the reply for recent home-life records on behalf of HomeLifeRecentFragment. On "0000"
 * it appends the FAMILYLIFELISTINFO rows to dataList and posts message 1003 to send them to the
 * adapter. On "0001" or "0002" it posts 1004 to end the loading state and shows ERRORDESTRIPTION
 * as a short toast when present. A null reply or any other code leaves the list and the loading
 * states untouched.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @Des 获取宝贝生活的监听
 */

class RecentRequestListener implements RequestListener {

    final HomeLifeRecentFragment fragment;

    RecentRequestListener(HomeLifeRecentFragment fragment) {
        this.fragment = fragment;
    }

    public void requestListener(Map returnValue) {
        if (returnValue != null && returnValue.get("ERRORCODE").equals("0000")) {
            ArrayList<HashMap<Object, Object>> detailList = null;
            detailList = (ArrayList<HashMap<Object, Object>>) returnValue
                    .get("FAMILYLIFELISTINFO");
            // Rows are appended rather than replaced, which is why a reload such as handler case
            // 1005 clears dataList before requesting again.
            fragment.dataList.addAll(detailList);
            fragment.handler
                    .sendEmptyMessage(1003);
        } else if (returnValue != null && returnValue.get("ERRORCODE").equals("0001")) {
            String errMessage = (String) returnValue.get("ERRORDESTRIPTION");
            fragment.handler
                    .sendEmptyMessage(1004);
            if (errMessage != null) {
                ServerDao.showToast(fragment.getActivity(), errMessage, Toast.LENGTH_SHORT);
            }

        } else if (returnValue != null && returnValue.get("ERRORCODE").equals("0002")) {
            String errMessage = (String) returnValue.get("ERRORDESTRIPTION");
            fragment.handler
                    .sendEmptyMessage(1004);
            if (errMessage != null) {
                ServerDao.showToast(fragment.getActivity(), errMessage, Toast.LENGTH_SHORT);
            }
        }
    }

}
