/*
 * Handles the cancel button of the avatar photo dialog by cancelling the activity's photoDialog.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.view.View;

class ProfileCancelListener implements View.OnClickListener {
	final PersonalProfileActivity activity;
	ProfileCancelListener(PersonalProfileActivity  activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.photoDialog.cancel();
	}
	
}
