/*
 * Keeps the page dots in step with the face pager.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.support.v4.view.ViewPager;

/**
 * 表情翻页时，选中与当前页对应的分页点
 */
class FacePageChangeListener implements ViewPager.OnPageChangeListener {
	final PublishedActivity activity;

	FacePageChangeListener(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < activity.pageIndicator.getChildCount(); i++) {
			// With three dots and position 1, only the middle dot is selected. A position past the
			// last dot leaves every dot unselected.
			activity.pageIndicator.getChildAt(i).setSelected(i == position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
