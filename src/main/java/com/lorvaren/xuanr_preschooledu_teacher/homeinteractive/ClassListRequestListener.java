/*
 * Takes in one page of class-circle data for HomeLifeFragment. On code "0000" it appends the
 * CLASSLISTINFO entries to items, adds a matching false flag to records for each entry, and posts
 * 1003 so the handler rebinds the adapter. Codes "0001" and "0002" only post 1004 to stop the
 * list's refresh and load-more states; the error description is read but not shown.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.List;
import java.util.Map;

/**
 * @Des 班级圈列表的请求监听
 */

class ClassListRequestListener implements RequestListener {

    final HomeLifeFragment fragment;

    ClassListRequestListener(HomeLifeFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void requestListener(Map returnValue) {
        if (returnValue != null && returnValue.get("ERRORCODE").equals("0000")) {
            List classList = null;
            classList = (List) returnValue.get("CLASSLISTINFO");
            // Appending keeps earlier pages, so items and records grow together and stay
            // index-aligned for ClassItemClickListener.
            fragment.items.addAll(classList);
            // Adds one false flag per entry of the new page only. Pages
            // of 5 then 3 items give 5 + 3 = 8 flags.
            for (int i = 0; i < classList.size(); i++) {
                fragment.records.add(false);
            }
            fragment.handler
                    .sendEmptyMessage(1003);
        } else if (returnValue != null && returnValue.get("ERRORCODE").equals("0001")) {
            String errMessage = (String) returnValue.get("ERRORDESTRIPTION");
            fragment.handler
                    .sendEmptyMessage(1004);
        } else if (returnValue != null && returnValue.get("ERRORCODE").equals("0002")) {
            String errMessage = (String) returnValue.get("ERRORDESTRIPTION");
            fragment.handler
                    .sendEmptyMessage(1004);
        }
    }

}
