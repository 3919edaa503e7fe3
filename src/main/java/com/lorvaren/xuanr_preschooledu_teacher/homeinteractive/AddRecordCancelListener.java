/*
 * Handles cancelling the submit progress dialog by dismissing it, stopping any running add-record
 * request, and clearing the dialog reference so the submit button can be pressed again.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.content.DialogInterface;

class AddRecordCancelListener implements DialogInterface.OnCancelListener {
	final AddBabyRecordActivity activity;

	AddRecordCancelListener(AddBabyRecordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.progressDialog.dismiss();
		// The request object may not exist yet, so the stop flag is set only when there is one.
		if (activity.addRecordDao != null) {
			activity.addRecordDao.setExit(true);
		}
		activity.progressDialog = null;
		activity.submitButton.setClickable(true);
	}

}
