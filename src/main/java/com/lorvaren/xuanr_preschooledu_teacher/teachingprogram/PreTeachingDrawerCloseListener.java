/*
 * Drawer-close callback for the pre-teaching program screen: it swaps the fragment's arrow to a
 * fixed drawable and clears selectionLocked, which the open listener sets.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teachingprogram;

import android.widget.SlidingDrawer;

class PreTeachingDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {

    PreTeachingDrawerCloseListener(PreTeachingProgramFragment preTeachingProgramFragment) {
        super();
        owner = preTeachingProgramFragment;
    }

    public void onDrawerClosed() {
        owner.arrow.setImageResource(0x7f020156);
        owner.selectionLocked = false;
    }

    final PreTeachingProgramFragment owner;
}
