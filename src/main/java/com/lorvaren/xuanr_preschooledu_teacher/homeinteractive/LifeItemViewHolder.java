/*
 * Holds the looked-up views of one history row. HomeLifeAdapter stores it as the row's tag, so
 * recycled rows are rebound without searching the layout again.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.widget.NoScrollGridView;

/**
 * @Des 为ListView提供视图
 */

final class LifeItemViewHolder {
    NoScrollGridView imageGrid;
    TextView titleView;
    ImageView avatarView;
    TextView contentView;
    TextView timeView;
    TextView commentLabel;//评论头
    TextView commentView;
    final HomeLifeHistoryFragment fragment;

    LifeItemViewHolder(HomeLifeHistoryFragment fragment) {
        this.fragment = fragment;

    }
}
