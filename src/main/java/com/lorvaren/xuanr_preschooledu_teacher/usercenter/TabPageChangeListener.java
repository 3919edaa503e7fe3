/*
 * Keeps the tab cursor and the tab colours in step with the ViewPager of AboutTongMiActivity. On
 * each page selection it slides the cursor from the old page's slot to the new one. It then
 * highlights the tab that matches the new page.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.lorvaren.xuanr_preschooledu_teacher.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final AboutTongMiActivity  activity;
	int offset;
	TabPageChangeListener(AboutTongMiActivity activity){
		this.activity=activity;
		// One slot is the cursor width plus its margin on both sides. For example, an offset of 20
		// and a width of 60 give 20*2+60 = 100 pixels per page.
		offset=activity.cursorOffset*2+activity.cursorWidth;
	}
	
	@Override
	public void onPageSelected(int position) {
		// pageIndex is read before it is updated below. Going from page 0 to page 1 with 100-pixel
		// slots animates x from 0 to 100, and fillAfter keeps the cursor at the end position.
		Animation animation = new TranslateAnimation(offset * activity.pageIndex, offset * position, 0, 0);
        activity.pageIndex = position;
        animation.setFillAfter(true);
        animation.setDuration(300);
        activity.cursor.startAnimation(animation);
        // Both tabs are reset first, so only the selected one stays highlighted.
        activity.contactTab.setTextColor(activity.getResources().getColor(R.color.white_normal));
		activity.feedbackTab.setTextColor(activity.getResources().getColor(R.color.white_normal));
	        switch (position) {
	        case 0:
	        	activity.contactTab.setTextColor(activity.getResources().getColor(R.color.pink_green));
	            break;
	        case 1:
	        	activity.feedbackTab.setTextColor(activity.getResources().getColor(R.color.pink_green));
	            break;
	        default:
	        	break;
	        }
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

}
