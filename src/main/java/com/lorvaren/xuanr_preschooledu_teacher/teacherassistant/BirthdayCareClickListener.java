/*
 * Sends the teacher's ask for one birthday message when the row's button is clicked. The request
 * uses the fragment's user, session and name data, the message's imgurl, and the first two fields
 * split from comefrom. The reply goes to a BirthdayCareAskListener for the same message.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.view.View;

import com.lorvaren.xuanr_preschooledu_teacher.entities.PushMessage;

class BirthdayCareClickListener implements View.OnClickListener {
    final BirthdayCareAdapter adapter;
    private final String[] arr;
    private final PushMessage message;

    BirthdayCareClickListener(BirthdayCareAdapter adapter,final PushMessage message,final String[] arr) {
        this.adapter=adapter;
        this.message=message;
        this.arr=arr;
    }
    @Override
    public void onClick(View v) {
        // A message whose comefrom split into fewer than two fields sends nothing.
        if (this.arr.length < 2) {
            return;
        }
        this.adapter.fragment.serverDao.TeacherAskParentMsg(this.adapter.fragment.userId, this.adapter.fragment.sessionId, this.message.imgurl, this.arr[0], this.arr[1], this.adapter.fragment.userName,new BirthdayCareAskListener(this, this.message));
    }

}
