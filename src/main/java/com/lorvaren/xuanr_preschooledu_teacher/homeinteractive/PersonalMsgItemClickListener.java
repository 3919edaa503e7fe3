/*
 * Every row opens IMMessageActivity with an intent that carries no extras, so the chat screen gets
 * no data about which row was tapped.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_teacher.im.IMMessageActivity;

//子项点击监听
class PersonalMsgItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalMsgActivity activity;

    PersonalMsgItemClickListener(PersonalMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent1 = new Intent(activity, IMMessageActivity.class);
        activity.startActivity(intent1);
    }

}
