/*
 * Caches the views of one home-life record row so HomeLifeRecentAdapter can refill a recycled row
 * without searching its layout again. The adapter sets every field when it inflates the row.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.widget.NoScrollGridView;

final class HomeLifeRecentViewHolder {
    TextView titleView;
    TextView nameView;
    TextView timeView;
    TextView contentLabelView;
    TextView contentView;
    ImageView imageView;
    NoScrollGridView imageGridView;
    final HomeLifeRecentFragment fragment;

    HomeLifeRecentViewHolder(HomeLifeRecentFragment fragment) {
        this.fragment = fragment;
    }

}
