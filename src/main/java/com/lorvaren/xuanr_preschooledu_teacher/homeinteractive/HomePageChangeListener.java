/*
 * When a page is selected, checks the matching tab, and clears the recommend badge when page 2 is
 * shown while that badge is set.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
	final HomeInteractiveActivity activity;

	HomePageChangeListener(HomeInteractiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int i) {
		// The child-count check skips page indexes that have no matching tab button.
		if (activity.tabGroup != null && activity.tabGroup.getChildCount() > i) {
			((RadioButton) activity.tabGroup.getChildAt(i)).performClick();
		}
        switch (i) {
        case 2:
        	if (activity.hasRecommendBadge == 1) {
    			// Deletes the stored type "14" messages and resets the flag, so a later recount
    			// leaves the badge off until new messages are stored. The view with id 2 then
    			// loses its compound drawables.
    			DbMessageDao.getInstance(activity).deleteMessageByType("14");
    			activity.hasRecommendBadge = 0;
    			RadioButton button_a =(RadioButton)activity.findViewById(2);
    			button_a.setCompoundDrawables(null, null, null, null);
            	}
            break;
        }
	}

	@Override
	public void onPageScrolled(int i, float f, int j) {
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}
}
