/*
 * Takes the class list reply: on ERRORCODE 0000 it appends CLASSLISTINFO to courseList, so loaded
 * pages add up, adds one false selectFlags entry per new class to keep both lists aligned by
 * position, and posts 1001; any other code posts 1002.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.ArrayList;
import java.util.Map;

class ClassListRequestListener implements RequestListener {

    final Class_huaming_List activity;

    ClassListRequestListener(Class_huaming_List activity) {
        this.activity = activity;
    }

    public void requestListener(Map response) {
        if (response.get("ERRORCODE").equals("0000")) {
            ArrayList list = (ArrayList) response
                    .get("CLASSLISTINFO");
            this.activity.courseList.addAll(list);

            for (int i = 0; i < list.size(); i++)
                this.activity.selectFlags.add(Boolean.valueOf(false));
            this.activity.handler
                    .sendEmptyMessage(1001);
            return;
        }
        this.activity.handler.sendEmptyMessage(1002);
    }
}
