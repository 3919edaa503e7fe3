/*
 * Keeps the tab row and the activity state in step with the ViewPager. Selecting a page clicks the
 * matching radio button and records the page in currentPosition. Page 1 also consumes the unread
 * state that TeacherAssistantHandler sets. Pages 0 to 2 hide the add button, and page 3 leaves it
 * as it is.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;

class TeacherAssistantPageListener implements ViewPager.OnPageChangeListener {

    final TeacherAssistantActivity activity;
    TeacherAssistantPageListener(TeacherAssistantActivity activity){
        this.activity = activity;
    }

	@Override
	public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageSelected(int currentIndex) {
		// Clicking the button checks it, which fires the group's checked-change listener. The
		// bounds check skips page indexes that have no matching child.
		if(this.activity.tabGroup != null && this.activity.tabGroup.getChildCount() > currentIndex)
			((RadioButton)this.activity.tabGroup.getChildAt(currentIndex)).performClick();
		switch (currentIndex) {
		case 0:
			this.activity.addButton.setVisibility(View.GONE);
            this.activity.currentPosition = 0;
			break;
		case 1:
			if(this.activity.unreadState == 1){
				// Opening page 1 while unread deletes all type "10" messages and clears the icon
				// on its tab, the button with id 1.
				DbMessageDao.getInstance(this.activity).deleteMessageByType("10");
				this.activity.unreadState=0;
				RadioButton v=(RadioButton) this.activity.findViewById(1);
				v.setCompoundDrawables(null, null, null, null);
			}
            if("Z".equalsIgnoreCase(this.activity.unitType) || "P".equalsIgnoreCase(this.activity.unitType)) {
                this.activity.addButton.setVisibility(View.GONE);
            } else {
                this.activity.addButton.setVisibility(View.GONE);
            }

            this.activity.currentPosition = 1;
			break;
		case 2:
			this.activity.addButton.setVisibility(View.GONE);
            this.activity.currentPosition = 2;
			break;
		case 3:
            // Page 3 does not touch the add button, so the button keeps the visibility left by the
            // page shown before.
            this.activity.currentPosition = 3;
			break;
		default:
			break;
		}
		
	}
}
