/*
 * FrameListener that asks its TextView to redraw on every frame change; postInvalidate queues the
 * redraw on the UI thread, so the callback may arrive from any thread.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teachingprogram;

import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.util.FrameListener;

class PreTeachingViewInvalidator implements FrameListener {

    PreTeachingViewInvalidator(PreTeachingProgramFragment preTeachingProgramFragment, TextView textview) {
        super();
        owner = preTeachingProgramFragment;
        view = textview;
    }

    @Override
    public void onFrameChanged() {
        view.postInvalidate();
    }

    final PreTeachingProgramFragment owner;
    private final TextView view;
}
