/*
 * Adds selected image paths to Bimp.drr and closes the grid.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.view.View;

/**
 * 完成：把选中的图片加入 Bimp.drr（最多9张），回到发表界面，那里会解码新加的图片
 */
class ImageGridSendListener implements View.OnClickListener {
	final ImageGridActivity activity;

	ImageGridSendListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.imageList != null) {
			for (ImageItem item : activity.imageList) {
				// Selections past nine are skipped, so drr never grows beyond nine here.
				if (item.isSelected && Bimp.drr.size() < 9) {
					Bimp.drr.add(item.imagePath);
				}
			}
		}
		activity.finish();
	}
}
