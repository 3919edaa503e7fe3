/*
 * Holds the single ImageView of a picture-grid cell so HomeLifePicAdapter can reuse recycled
 * cells.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.widget.ImageView;

final class HomeLifeViewHolder {
    public ImageView imageView;
    final HomeLifeRecentFragment fragment;

    HomeLifeViewHolder(HomeLifeRecentFragment fragment) {
        this.fragment = fragment;
    }

}
