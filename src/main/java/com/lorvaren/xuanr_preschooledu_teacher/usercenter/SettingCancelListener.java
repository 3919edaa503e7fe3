/*
 * Handles the cancel button of the logout dialog. It cancels the activity's logoutDialog without
 * logging out.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.view.View;

class SettingCancelListener implements View.OnClickListener {

	final SettingActivity activity;
	SettingCancelListener(SettingActivity  activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.logoutDialog.cancel();
	}
}
