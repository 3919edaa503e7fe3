/*
 * Switches the visible home tab. On a click it hides all five HomeActivity fragments in one
 * transaction and shows only the one at the clicked position, so position must be 0 to 4.
 */
package com.lorvaren.xuanr_preschooledu_teacher;

import android.view.View;

import com.lorvaren.xuanr_preschooledu_teacher.fragment.ViewPositionClickListener;

class IndicatorClickListener implements ViewPositionClickListener {
	final HomeActivity activity;

	IndicatorClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewClick(View view, int position) {
		activity.getSupportFragmentManager().beginTransaction()
				.hide(HomeActivity.mFragments[0])
				.hide(HomeActivity.mFragments[1])
				.hide(HomeActivity.mFragments[2])
				.hide(HomeActivity.mFragments[3])
				.hide(HomeActivity.mFragments[4])
				.show(HomeActivity.mFragments[position]).commit();
	}
}
