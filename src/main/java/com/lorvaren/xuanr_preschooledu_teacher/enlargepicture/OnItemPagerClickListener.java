/*
 * Callbacks a host activity must implement to receive taps and long presses from
 * ImageDetailFragment.
 */
package com.lorvaren.xuanr_preschooledu_teacher.enlargepicture;

public interface OnItemPagerClickListener {

    public void onItemPagerClickListener();
    public void onItemLongPagerClickListener();
}
