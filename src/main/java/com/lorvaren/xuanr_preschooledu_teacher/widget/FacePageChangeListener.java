/*
 * Keeps the face panel's indicator dots in step with the pager: on each page change it marks the
 * dot at the new position selected and clears every other dot.
 */
package com.lorvaren.xuanr_preschooledu_teacher.widget;

import android.support.v4.view.ViewPager;

/**
 * Marks the indicator dot of the face page shown.
 */
class FacePageChangeListener implements ViewPager.OnPageChangeListener {
	final PublishSelectPicPopupWindow popup;

	FacePageChangeListener(PublishSelectPicPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < popup.indicatorContainer.getChildCount(); i++) {
			// Dot i stands for page i, so the dots must be added in page order.
			popup.indicatorContainer.getChildAt(i).setSelected(i == position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
