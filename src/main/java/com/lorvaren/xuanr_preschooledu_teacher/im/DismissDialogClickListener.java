package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.app.Dialog;

class DismissDialogClickListener implements android.view.View.OnClickListener {
	final IMMessageActivity activity;
	private final Dialog dialog;

	DismissDialogClickListener(IMMessageActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	/**
	 * Both listed view ids close the dialog. Clicks from any other view are ignored.
	 */
	public void onClick(android.view.View view) {
		switch (view.getId()) {
			case 2131165292: {
				this.dialog.dismiss();
				break;
			}
			case 2131165478: {
				this.dialog.dismiss();
				break;
			}
		}
	}
}
