/*
 * The back button finishes PersonalMsgActivity, returning to the screen below it without passing a
 * result.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.view.View;

//返回键监听
class PersonalMsgBackClickListener implements View.OnClickListener {
    final PersonalMsgActivity activity;

    PersonalMsgBackClickListener(PersonalMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
