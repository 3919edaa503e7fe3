/*
 * Keeps the banner's current index, title and indicator dots in step with the page the pager
 * selects. It reduces the pager position modulo the item count before using it to index the titles
 * and indicators.
 */
package com.lorvaren.xuanr_preschooledu_teacher.widget;

import android.support.v4.view.ViewPager;

import com.lorvaren.xuanr_preschooledu_teacher.R;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	final BannerView banner;
	/**
	 * Index of the lit indicator, kept so the next selection can darken it; starts at 0.
	 */
	private int currentIndex = 0;

	BannerPageChangeListener(BannerView banner) {
		this.banner = banner;
	}

	@Override
	public void onPageSelected(int position) {
		banner.currentItem = position;
		// set image title
		position = position % banner.bannerItems.size();
		banner.titleView.setText(banner.titles.get(position));
		// set prompt point
		banner.indicators.get(currentIndex).setBackgroundResource(R.drawable.point_dark_g);
		banner.indicators.get(position).setBackgroundResource(R.drawable.point_w);
		currentIndex = position;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}
}
