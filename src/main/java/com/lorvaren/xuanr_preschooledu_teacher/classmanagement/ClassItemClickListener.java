package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.view.View;

/**
 * All three cell ids call startBabyDetail with the same indices. groupIndex is the class row, and
 * itemIndex is the member's position in that class's list.
 */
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

    public void onClick(View view) {
        switch (view.getId()) {
            case 2131165436:
                this.activity.startBabyDetail(this.groupIndex, this.itemIndex);
                break;
            case 2131165440:
                this.activity.startBabyDetail(this.groupIndex, this.itemIndex);
                break;
            case 2131165444:
                this.activity.startBabyDetail(this.groupIndex, this.itemIndex);
        }
    }
}
