/*
 * On each frame change reported through FrameListener, asks the held TextView to redraw.
 * postInvalidate is used because, unlike invalidate, it may be called off the UI thread.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.util.FrameListener;

/**
 * @Des 帧变化时刷新文本视图
 */ 

class ViewRefreshCallback implements FrameListener {
    final HomeLifeHistoryFragment fragment;
    private final TextView view;

    ViewRefreshCallback(HomeLifeHistoryFragment fragment,TextView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onFrameChanged() {
        view.postInvalidate();
    }

}
