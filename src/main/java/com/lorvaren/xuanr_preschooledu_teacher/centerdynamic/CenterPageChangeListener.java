package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class CenterPageChangeListener implements ViewPager.OnPageChangeListener {

	final CenterStateActivity activity;

	CenterPageChangeListener(CenterStateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int currentIndex) {
		// Clicks the tab at the page's index to keep the tabs in step with the pager.
		if (this.activity.tabGroup != null && this.activity.tabGroup.getChildCount() > currentIndex)
			((RadioButton) this.activity.tabGroup.getChildAt(currentIndex)).performClick();
		// The page being viewed clears its own badge and its stored messages.
		this.activity.currentPosition = currentIndex;
		this.activity.updateTabIndicators();
	}
}
