package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.os.Handler;
import android.os.Message;

class SignInHandler extends Handler {

	final Class_CLassmate_qiandaoActivity activity;

	SignInHandler(Class_CLassmate_qiandaoActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			return;
		case 1002:
			// Code 1002 shows the new baby list and re-enables the confirm button.
			this.activity.gridAdapter.setList(this.activity.babyRows);
			this.activity.btn_queren.setClickable(true);
			return;
		case 1001:
			// Code 1001 reloads the sign-up list with the first request (sign mark included), and the
			// response goes to signListener.
			this.activity.serverDao.ServerRequestCallback(this.activity.listRequest, this.activity.signListener);
			return;
		case 1003:
			// Code 1003 closes the loading dialog.
			this.activity.loadingDialog.dismiss();
		}
	}
}
