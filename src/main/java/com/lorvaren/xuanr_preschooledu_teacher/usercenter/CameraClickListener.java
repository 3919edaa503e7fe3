/*
 * Handles clicks on the camera entry of the avatar photo dialog by forwarding them to the
 * activity's openCamera.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
	final PersonalProfileActivity  activity;
	CameraClickListener(PersonalProfileActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.openCamera();
	}
}
