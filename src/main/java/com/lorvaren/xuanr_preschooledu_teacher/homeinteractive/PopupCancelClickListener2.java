/*
 * Dismisses the photo-source popup without any other action, leaving the add-record screen as it
 * was.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.view.View;

class PopupCancelClickListener2 implements View.OnClickListener {
	final PhotoPopupWindow popup;

	PopupCancelClickListener2(PhotoPopupWindow popup) {
		super();
		this.popup = popup;
	}

	//返回按钮
	@Override
	public void onClick(View v) {
		popup.dismiss();
	}


}
