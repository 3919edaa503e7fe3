/*
 * Tracks the shown page in activity.position, which PhotoDeleteListener uses as the index to
 * remove.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.support.v4.view.ViewPager;

/**
 * 记下当前显示的是第几张图片，删除时删的就是它
 */
class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	final PhotoActivity activity;

	PhotoPageChangeListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.position = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
