/*
 * Switches the activity's ViewPager to the tab index fixed at construction; the page change
 * listener then moves the indicator and recolours the tabs.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.view.View;

/**
 * @Des 点击标签时切换到对应页面
 */ 

public class TabClickListener implements View.OnClickListener {

    private int tabIndex = 0;
    final HomeLifeActivity activity;

    public TabClickListener(HomeLifeActivity activit, int index) {
        this.activity = activit;
        this.tabIndex = index;

    }

    /**
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(tabIndex);
    }

}
