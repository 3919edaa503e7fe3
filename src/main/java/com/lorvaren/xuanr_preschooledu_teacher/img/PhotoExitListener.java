/*
 * Closes the preview without writing anything back to Bimp.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.view.View;

/**
 * 返回：放弃在预览界面做的删除，Bimp 不变
 */
class PhotoExitListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoExitListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
