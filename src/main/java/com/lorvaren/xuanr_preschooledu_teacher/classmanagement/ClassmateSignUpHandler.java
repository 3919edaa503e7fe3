/*
 * Drives the list on this handler's thread: 1001 requests the class's sign-up list again with the
 * activity's class, plan, page, time, user and session values and babyListListener, and 1002 hands
 * studentList to the list adapter and makes the sign button clickable again.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.os.Handler;
import android.os.Message;

class ClassmateSignUpHandler extends Handler {

    final Class_classmate_qiandao activity;

    ClassmateSignUpHandler(Class_classmate_qiandao activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1001:
                this.activity.serverDao.getClassBabySignUpListInfo(
                        this.activity.classId,
                        this.activity.planId, new StringBuilder(
                                String.valueOf(this.activity.pageIndex))
                                .toString(),
                        this.activity.classTime, this.activity.userId,
                        this.activity.session,
                        this.activity.babyListListener);
                break;
            case 1002:
                this.activity.listAdapter.setData(this.activity.studentList);
                this.activity.signButton.setClickable(true);
        }
    }
}
