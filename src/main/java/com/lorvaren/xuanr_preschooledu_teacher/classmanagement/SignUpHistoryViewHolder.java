package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of one sign-history row so recycled rows skip findViewById.
 */
final class SignUpHistoryViewHolder {
    TextView nameText;
    TextView reasonText;
    TextView timeText;
    TextView startText;
    TextView endText;
    TextView dayCountText;
    RelativeLayout startLayout;
    RelativeLayout endLayout;
    final Class_lookhostory_qiandao activity;

    SignUpHistoryViewHolder(Class_lookhostory_qiandao activity) {
        this.activity = activity;
    }
}
