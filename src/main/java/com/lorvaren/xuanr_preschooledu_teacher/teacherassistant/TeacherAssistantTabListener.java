/*
 * When a tab is checked, moves focus to it, slides the indicator from its last offset to the new
 * tab, switches the ViewPager and scrolls the tab strip. checkedId is used both as a child index
 * and as a page index, so this relies on the buttons' ids matching their positions.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.view.animation.TranslateAnimation;
import android.widget.RadioGroup;

class TeacherAssistantTabListener implements RadioGroup.OnCheckedChangeListener {
    final TeacherAssistantActivity activity;
    TeacherAssistantTabListener(TeacherAssistantActivity activity){
        this.activity = activity;
    }
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group.getChildAt(checkedId) != null) {
			group.getChildAt(checkedId).setFocusable(true);
			group.getChildAt(checkedId).setFocusableInTouchMode(true);
			group.getChildAt(checkedId).requestFocus();
			// tabIndex holds the indicator's last x offset, so the animation starts where the
			// previous one ended. fillAfter keeps the indicator at the new spot.
			TranslateAnimation animation = new TranslateAnimation(this.activity.tabIndex,
                    this.activity.tabWidth * checkedId, 0.0F, 0.0F);
			animation.setDuration(100L);
			animation.setFillAfter(true);
			this.activity.indicatorView.startAnimation(animation);
			this.activity.viewPager.setCurrentItem(checkedId);
            this.activity.tabIndex = this.activity.tabWidth * checkedId;
			// With tabWidth 100, tab 3 scrolls the strip to 300 - 200 = 100, leaving two tabs
			// visible to its left. Tabs 0 and 1 give -200, which the scroll view clamps to 0.
			this.activity.tabScrollView.smoothScrollTo((checkedId > 1 ? this.activity.tabWidth * checkedId : 0) - this.activity.tabWidth * 2, 0);
		}
	}

}
