/*
 * Confirms the profile edit dialog. Depending on which field is being edited, it copies the input
 * text into the activity's matching field and closes the dialog. For nickname and signature it
 * also sends the new value to the server, with the activity's listener receiving the reply.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.view.View;

class EditConfirmListener implements View.OnClickListener {
	final PersonalProfileActivity activity;
	private int type=1; //1：姓名；2：昵称；3：签名；
	public EditConfirmListener(PersonalProfileActivity activity,int type) {
		this.activity=activity;
		this.type = type;
	}
	@Override
	public void onClick(View v) {
		switch(type){
		case 1:
			// The real name is only stored in the activity; no server request is made for it.
			activity.realName=activity.editText.getText().toString();
			activity.dialog.cancel();
			break;
		case 2:
			activity.nickName=activity.editText.getText().toString();
			activity.dialog.cancel();
			activity.serverDao.UpdateTeacherNickNameInfo(activity.userId,activity.session,activity.nickName,activity.nickListener);
			break;
		case 3:
			activity.signupName=activity.editText.getText().toString();
			activity.dialog.cancel();
			activity.serverDao.UpdateTeacherSignupInfo(activity.userId,activity.session,activity.signupName,activity.signupListener);
			break;
		}
		
	}

}
