/*
 * Opens ImageGridActivity with the clicked album's images.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 打开一个相册的图片；相册列表随即关闭，选完图片直接回到发表界面
 */
class PictureItemClickListener implements AdapterView.OnItemClickListener {
	final TestPicActivity activity;

	PictureItemClickListener(TestPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ImageBucket bucket = (ImageBucket) activity.imageList.get(position);
		Intent intent = new Intent(activity, ImageGridActivity.class);
		// The list is passed as a Serializable extra. ImageManager builds it as an ArrayList.
		intent.putExtra(ImageGridActivity.EXTRA_IMAGE_LIST, (Serializable) bucket.imageList);
		activity.startActivity(intent);
		// The album list closes, so finishing the grid returns straight to the screen that opened
		// the album list.
		activity.finish();
	}
}
