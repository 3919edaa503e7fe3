/*
 * Caches the name and avatar views of one leave-list row, stored in the row view's tag by
 * LeaveBabyAdapter.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.widget.ImageView;
import android.widget.TextView;

class LeaveBabyViewHolder {
    TextView nameText;
    ImageView avatar;
    final Class_lookhostory_LeaveBabyList activity;
    
    LeaveBabyViewHolder(Class_lookhostory_LeaveBabyList activity) {
        this.activity = activity;
    }
};
