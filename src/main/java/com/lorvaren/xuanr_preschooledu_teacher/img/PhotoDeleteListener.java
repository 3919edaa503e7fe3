/*
 * Removes the shown picture from the preview's own lists and records its path in del for
 * PhotoSaveListener.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.view.View;

/**
 * 删除当前显示的图片（只删预览界面自己的列表，点“完成”后才写回 Bimp）；删到最后一张时关闭预览
 */
class PhotoDeleteListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoDeleteListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Deleting the last picture clears every list and commits at once through
		// PhotoSaveListener.
		if (activity.views == null || activity.views.size() <= 1) {
			activity.del.addAll(activity.drr);
			activity.bmp.clear();
			activity.drr.clear();
			activity.max = 0;
			new PhotoSaveListener(activity).onClick(v);
			return;
		}
		int index = activity.position;
		activity.bmp.remove(index);
		activity.del.add(activity.drr.remove(index));
		activity.max--;
		activity.views.remove(index);
		activity.pagerAdapter.notifyDataSetChanged();
		// After deleting the last page, the position moves back one; for example, 3 pages at
		// position 2 become 2 pages at position 1.
		if (activity.position >= activity.views.size()) {
			activity.position = activity.views.size() - 1;
		}
		activity.viewPager.setCurrentItem(activity.position);
	}
}
