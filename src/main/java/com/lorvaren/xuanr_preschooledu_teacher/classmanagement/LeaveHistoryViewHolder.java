/*
 * Caches the title, status and time views of one leave-history row inside the row view's tag.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.widget.TextView;

class LeaveHistoryViewHolder {
    TextView titleText;
    TextView statusText;
    TextView timeText;
    final Class_lookhostory_qingjia activity;
    
    LeaveHistoryViewHolder(Class_lookhostory_qingjia activity) {
        this.activity = activity;
    }
};
