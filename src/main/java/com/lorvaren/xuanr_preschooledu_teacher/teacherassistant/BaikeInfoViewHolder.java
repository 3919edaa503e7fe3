/*
 * Caches the text and image views of one related-item row, so the adapter can rebind a recycled
 * row without looking them up again.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.widget.ImageView;
import android.widget.TextView;

final class BaikeInfoViewHolder {
    public ImageView imageView;
    public TextView textView;
    final Baikeinfo baikeInfo;

    BaikeInfoViewHolder(Baikeinfo baikeInfo){
        this.baikeInfo = baikeInfo;
    }
}
