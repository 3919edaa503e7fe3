/*
 * Caches the three text views of one sign-up row so a recycled row view needs no findViewById
 * calls.
 */
package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.widget.TextView;

/**
 * 缓存列表项的文字控件
 * 
 * 
 */
final class CentreActionBMInfoHolder {
	final CentreActionBMInfoActivity activity;
    TextView titleText;
    TextView dateText;
    TextView countText;
 
    CentreActionBMInfoHolder(CentreActionBMInfoActivity activity) {
    	this.activity=activity;
    }

   
}
