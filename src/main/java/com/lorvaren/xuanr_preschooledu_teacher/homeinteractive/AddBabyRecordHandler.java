/*
 * Runs on the handler's thread and turns message codes into UI steps on AddBabyRecordActivity.
 * 1001 and 1004 set the exit flag on its infoDao, and 1001 also fills in the baby info. 1002 and
 * 1003 both re-enable the submit button and stop the add request, and only 1002 then closes the
 * activity.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.os.Handler;
import android.os.Message;

class AddBabyRecordHandler extends Handler {
	final AddBabyRecordActivity activity;

	AddBabyRecordHandler(AddBabyRecordActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 1001:
			activity.infoDao.setExit(true);
			activity.fillBabyInfo();
			break;

		case 1002:
			activity.submitButton.setClickable(true);
			if (activity.addRecordDao != null) {
				activity.addRecordDao.setExit(true);
			}

			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				// Cleared after it is dismissed, so a later 1002 or 1003 skips the dialog instead
				// of dismissing it twice.
				activity.progressDialog = null;
			}
			activity.finish();
			break;

		case 1003:
			activity.submitButton.setClickable(true);
			if (activity.addRecordDao != null) {
				activity.addRecordDao.setExit(true);
			}

			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				activity.progressDialog = null;
			}
			break;

		case 1004:
			activity.infoDao.setExit(true);
			break;
		}
	}
}
