/*
 * Starts TestPicActivity with the add-record activity as its context, then dismisses the popup; no
 * extras are passed, so the new screen gets nothing from this one.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.content.Intent;
import android.view.View;

import com.lorvaren.xuanr_preschooledu_teacher.img.TestPicActivity;

class PopupTestPicClickListener implements View.OnClickListener {
	final PhotoPopupWindow popup;

	PopupTestPicClickListener(PhotoPopupWindow popup) {
		super();
		this.popup = popup;
	}

	//界面跳转，查看图片
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(popup.activity, TestPicActivity.class);
		popup.activity.startActivity(intent);
		popup.dismiss();
	}

}
