/*
 * Keeps the tab strip, the sliding indicator and the ViewPager in step when a tab radio button is
 * checked. The checked id is used as the child index in the tab group.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RadioGroup;

class HomeCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final HomeInteractiveActivity activity;

	HomeCheckedChangeListener(HomeInteractiveActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup radiogroup, int i) {
		if (activity.tabGroup.getChildAt(i) != null) {
			radiogroup.getChildAt(i).setFocusable(true);
			radiogroup.getChildAt(i).setFocusableInTouchMode(true);
			radiogroup.getChildAt(i).requestFocus();
			
			// Slides from the indicator's previous X offset, held in tabIndex, to this tab's left
			// edge. Fill-after keeps it drawn at the end point.
			TranslateAnimation animation  = new TranslateAnimation(activity.tabIndex, activity.tabWidth * i, 0 , 0);
			animation.setInterpolator(new LinearInterpolator());
	        animation.setDuration(100);
	        animation.setFillAfter(true);
	        activity.indicatorImage.startAnimation(animation);
	        
			activity.viewPager.setCurrentItem(i);
			// Updated after the animation is built, so the next change starts from this tab's
			// offset.
			activity.tabIndex = activity.tabWidth * i;
			// Scrolls so the checked tab sits two tab widths from the left edge. With a tab width
			// of 100, tab 4 gives 200, while tabs 0 and 1 give -200.
			activity.tabScrollView.smoothScrollTo((i > 1 ? activity.tabWidth * i: 0) - 2 * activity.tabWidth, 0);
		}
	}

}
