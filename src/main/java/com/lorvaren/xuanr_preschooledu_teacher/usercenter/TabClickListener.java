/*
 * Handles clicks on the tab headers of AboutTongMiActivity. It moves the activity's ViewPager to
 * the page index fixed at construction.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	
	final AboutTongMiActivity  activity;
	
	int tabIndex=0;
	TabClickListener(AboutTongMiActivity activity,int index){
		this.activity=activity;
		tabIndex=index;
	}
	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(tabIndex);
	}
	
}
