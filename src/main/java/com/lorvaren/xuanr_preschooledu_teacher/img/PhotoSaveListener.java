/*
 * Makes the preview's lists Bimp's own and deletes the copies of removed pictures.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.view.View;

import java.io.File;

/**
 * 完成：把预览界面的列表写回 Bimp，删掉被删除图片的压缩副本，然后关闭预览
 */
class PhotoSaveListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoSaveListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bimp.bmp = activity.bmp;
		Bimp.drr = activity.drr;
		Bimp.max = activity.max;
		for (String path : activity.del) {
			String name = FileUtils.copyName(path);
			// The same name rule as FileUtils.saveBitmap, so each path finds its copy.
			new File(FileUtils.SDPATH + name + ".JPEG").delete();
		}
		activity.finish();
	}
}
