package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.widget.TextView;

/**
 * Keeps a row's title view so recycled rows skip findViewById.
 */
final class EducateBaikeViewHolder {
    public TextView textView;
    final EducateBaikeFragment fragment;

    EducateBaikeViewHolder(EducateBaikeFragment fragment){
        this.fragment = fragment;
    }
}
