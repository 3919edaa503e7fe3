package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.content.Intent;
import android.view.View;

import com.lorvaren.xuanr_preschooledu_teacher.R;

/**
 * 图片来源弹窗的按钮：拍照、打开相册，每个按钮点击后都关闭弹窗
 */
class PopupClickListener implements View.OnClickListener {
	final PopupWindows popup;

	PopupClickListener(PopupWindows popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item_popupwindows_camera:
			popup.activity.photo();
			break;
		case R.id.item_popupwindows_testpic:
			popup.activity.startActivity(new Intent(popup.activity, TestPicActivity.class));
			break;
		}
		popup.dismiss();
	}
}
