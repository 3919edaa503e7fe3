/*
 * Caches the ImageView of one grid cell as a view tag, so ImageGridAdapter avoids repeated
 * findViewById calls.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.widget.ImageView;

/**
 * @Des 图片网格条目的视图缓存
 */ 

final class ImageViewHolder {
    public ImageView imageView;
    final HomeLifeHistoryFragment fragment;
    
    ImageViewHolder(HomeLifeHistoryFragment fragment){
        this.fragment = fragment;
    }

}
