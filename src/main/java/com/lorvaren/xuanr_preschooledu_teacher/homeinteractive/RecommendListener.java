/*
 * On "0000" the "RECOMMENDLISTINFO" list is appended to fragment.items, and 1003 is sent so the
 * handler shows it. "0001" and "0002" send 1004 without showing any message. A null result or any
 * other code sends nothing.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.List;
import java.util.Map;

class RecommendListener implements RequestListener {
    final RecommendFragment fragment;

    RecommendListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void requestListener(Map result) {

        if (result != null && result.get("ERRORCODE").equals("0000")) {
            List items1 = (List) result.get("RECOMMENDLISTINFO");

            // Results accumulate across calls, so each page adds to the rows loaded before it.
            fragment.items.addAll(items1);

            fragment.handler.sendEmptyMessage(1003);

        } else if (result != null && result.get("ERRORCODE").equals("0001")) {
            String description = (String) result.get("ERRORDESTRIPTION");

            fragment.handler.sendEmptyMessage(1004);
        } else if (result != null && result.get("ERRORCODE").equals("0002")) {
            String description = (String) result.get("ERRORDESTRIPTION");

            fragment.handler.sendEmptyMessage(1004);
        }
    }

}
