/*
 * Keeps the tab indicator of HomeLifeActivity in step with its ViewPager. When a page is selected,
 * it slides the indicator image from the old tab's slot to the new one, records the new
 * selectedTab and gives only the selected tab the on colour. The scroll callbacks are empty, so
 * the indicator does not follow a drag while it is in progress.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

import com.lorvaren.xuanr_preschooledu_teacher.R;

/**
 * @Des 页面切换时移动指示条并更新标签背景
 */ 

public class TabIndicatorPageListener implements ViewPager.OnPageChangeListener {

    int tabWidth;
    final HomeLifeActivity activity;

    public TabIndicatorPageListener(HomeLifeActivity activit) {
        this.activity = activit;
        // Each tab slot is the indicator width plus the offset on both sides: width 100 and offset
        // 20 give 140 per tab. The value is read once here, so indicatorWidth and indicatorOffset
        // must be set before this listener is created.
        tabWidth = activity.indicatorWidth + activity.indicatorOffset * 2;

    }

    /**
     * (non-Javadoc)
     * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrollStateChanged(int)
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * (non-Javadoc)
     * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrolled(int, float, int)
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * (non-Javadoc)
     * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected(int)
     */
    @Override
    public void onPageSelected(int index) {
        // Both ends of the slide are computed before selectedTab is overwritten; going from tab 0
        // to tab 1 with a 140 slot animates x from 0 to 140.
        TranslateAnimation anim = new TranslateAnimation(tabWidth * activity.selectedTab,
                tabWidth * index, 0, 0);
        //表示选中项的量值
        activity.selectedTab = index;
        // setFillAfter keeps the indicator at its end position once the 300 ms animation finishes.
        anim.setFillAfter(true);
        anim.setDuration(300);
        activity.indicatorImage.startAnimation(anim);

        activity.recentTab.setBackgroundColor(activity.getResources().getColor(
                R.color.home_life_tab_off));
        activity.historyTab.setBackgroundColor(activity.getResources().getColor(
                R.color.home_life_tab_off));
        switch (index) {
        case 0:
            activity.recentTab.setBackgroundColor(activity.getResources().getColor(
                    R.color.home_life_tab_on));
            break;

        case 1:
            activity.historyTab.setBackgroundColor(activity.getResources().getColor(
                    R.color.home_life_tab_on));
            break;

        }
    }

}
