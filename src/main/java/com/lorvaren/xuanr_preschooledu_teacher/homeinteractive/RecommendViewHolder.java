/*
 * Holds one recommend row's icon, badge, title and subtitle views so RecommendListAdapter can
 * reuse them.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.widget.ImageView;
import android.widget.TextView;

class RecommendViewHolder {
    ImageView icon;
    ImageView badge;
    TextView subtitle;
    TextView title;
}
