/*
 * Opens a member's detail screen when a cell in a member grid row is tapped, handing the class
 * position and the member's index within that class to the activity's startBabyDetail.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.view.View;

import com.lorvaren.xuanr_preschooledu_teacher.R;

class ClassItemClickListener implements View.OnClickListener {
    final Class_huaming_List activity;
    private int groupIndex;
    private int itemIndex;

    public ClassItemClickListener(Class_huaming_List activity,
                                  int groupIndex, int itemIndex) {
        this.activity = activity;
        this.itemIndex = itemIndex;
        this.groupIndex = groupIndex;
    }

    /**
     * Each cell gets its own listener carrying its own indices, so all three ids make the same
     * call; a tap on a view with any other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout1:
                this.activity.startBabyDetail(this.groupIndex, this.itemIndex);
                break;
            case R.id.layout2:
                this.activity.startBabyDetail(this.groupIndex, this.itemIndex);
                break;
            case R.id.layout3:
                this.activity.startBabyDetail(this.groupIndex, this.itemIndex);
        }
    }
}
