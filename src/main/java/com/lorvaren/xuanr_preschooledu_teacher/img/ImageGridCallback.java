/*
 * Writes the new selection count into the send button's label.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import com.lorvaren.xuanr_preschooledu_teacher.R;

/**
 * 选中的图片数变化时，更新“完成”按钮上的数目
 */
class ImageGridCallback {
	final ImageGridActivity activity;

	ImageGridCallback(ImageGridActivity activity) {
		this.activity = activity;
	}

	void onSelectionChanged(int count) {
		activity.sendButton.setText(activity.getString(R.string.image_grid_send, count));
	}
}
