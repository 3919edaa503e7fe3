/*
 * Holds the three TextViews of one plan row, so the adapter can refill a recycled row without
 * calling findViewById again.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teachingprogram;

import android.widget.TextView;

final class PreTeachingViewHolder {

    PreTeachingViewHolder(PreTeachingProgramFragment preTeachingProgramFragment) {
        super();
        owner = preTeachingProgramFragment;
    }

    public TextView contentView;
    public TextView dateView;
    public TextView titleView;
    final PreTeachingProgramFragment owner;
}
