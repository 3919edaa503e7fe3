/*
 * Redraws a TextView each time an animation frame changes. It uses postInvalidate, so the callback
 * may run off the main thread.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.util.FrameListener;

class RefreshCallbackImpl implements FrameListener {
    private final TextView view;
    final HomeLifeRecentFragment fragment;

    RefreshCallbackImpl(HomeLifeRecentFragment fragment, TextView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onFrameChanged() {
        view.postInvalidate();
    }

}
