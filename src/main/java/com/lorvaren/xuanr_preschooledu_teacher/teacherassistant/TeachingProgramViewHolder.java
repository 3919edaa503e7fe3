/*
 * Holds one plan row's time and detail text views, so the adapter can rebind a recycled row
 * without looking them up again.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.widget.TextView;

final class TeachingProgramViewHolder {
    public TextView timeView;
    public TextView detailView;
    final TeachingProgramFragment fragment;


    TeachingProgramViewHolder(TeachingProgramFragment fragment){
        this.fragment = fragment;
    }
}
