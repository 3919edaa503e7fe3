/*
 * Feeds a ViewPager an effectively endless run of pages from a small fixed array of views: page p
 * shows views[p % length]. With three views, pages 497, 498 and 499 map to slots 2, 0 and 1.
 * instantiateItem returns the view itself, which is why isViewFromObject compares by identity.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teachingprogram;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class CalendarViewAdapter extends PagerAdapter {
	public static final String TAG = "CalendarViewAdapter";

	private View[] views;

	public CalendarViewAdapter(View views[]) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager)container).removeView((View)container);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Once the pager already holds every view, the slot's view is detached before it is added
		// again, because a View can have only one parent.
		if(((ViewPager)container).getChildCount() == views.length){
			((ViewPager)container).removeView(views[position % views.length]);
		}
		((ViewPager)container).addView(views[position % views.length], 0);
		return views[position % views.length];
	}

	public View[] getAllItems() {
		return views;
	}
}
