/*
 * Drawer scroll callback bound to the pre-teaching fragment; both scroll hooks are empty, so
 * dragging the drawer changes no fragment state.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teachingprogram;

import android.widget.SlidingDrawer;

class PreTeachingDrawerScrollListener implements SlidingDrawer.OnDrawerScrollListener {

    PreTeachingDrawerScrollListener(PreTeachingProgramFragment preTeachingProgramFragment) {
        super();
        owner = preTeachingProgramFragment;
    }

    public void onScrollEnded() {
    }

    public void onScrollStarted() {
    }

    final PreTeachingProgramFragment owner;
}
