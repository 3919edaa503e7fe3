/*
 * Caches one birthday row's image, text and action button, so the adapter can rebind a recycled
 * row without searching the view tree again.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class BirthdayCareViewHolder {
    public ImageView imageView;
    public TextView textView;
    public Button actionButton;
    final BirthdayCareFragment fragment;

    BirthdayCareViewHolder(BirthdayCareFragment fragment){
        this.fragment = fragment;
    }
}
