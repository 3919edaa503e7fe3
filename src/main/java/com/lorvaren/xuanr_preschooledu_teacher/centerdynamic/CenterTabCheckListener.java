package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.view.animation.TranslateAnimation;
import android.widget.RadioGroup;

class CenterTabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final CenterStateActivity activity;

	CenterTabCheckListener(CenterStateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// checkedId is used as a child index, so each tab's id must equal its position.
		if (group.getChildAt(checkedId) != null) {
			group.getChildAt(checkedId).setFocusable(true);
			group.getChildAt(checkedId).setFocusableInTouchMode(true);
			group.getChildAt(checkedId).requestFocus();
			// Slides the indicator from the previous offset in defaultTab to the new one.
			TranslateAnimation animation = new TranslateAnimation(this.activity.defaultTab,
					this.activity.tabWidth * checkedId, 0.0F, 0.0F);
			animation.setDuration(100L);
			animation.setFillAfter(true);
			this.activity.indicatorView.startAnimation(animation);
			this.activity.viewPager.setCurrentItem(checkedId);
			this.activity.defaultTab = this.activity.tabWidth * checkedId;
			this.activity.tabScrollView.smoothScrollTo((checkedId > 1 ? this.activity.tabWidth * checkedId : 0)
					- this.activity.tabWidth * 2, 0);
		}
	}
}
