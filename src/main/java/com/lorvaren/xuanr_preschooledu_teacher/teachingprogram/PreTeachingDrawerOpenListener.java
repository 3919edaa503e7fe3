/*
 * Counterpart to the close listener: when the drawer opens, it sets the fragment's arrow to a
 * different fixed drawable and sets selectionLocked to true.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teachingprogram;

import android.widget.SlidingDrawer;

class PreTeachingDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

    PreTeachingDrawerOpenListener(PreTeachingProgramFragment preTeachingProgramFragment) {
        super();
        owner = preTeachingProgramFragment;
    }

    public void onDrawerOpened() {
        owner.arrow.setImageResource(0x7f020054);
        owner.selectionLocked = true;
    }

    final PreTeachingProgramFragment owner;
}
