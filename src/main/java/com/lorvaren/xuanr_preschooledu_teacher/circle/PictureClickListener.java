/*
 * Opens ImagePagerActivity with the whole address list and the clicked position, so paging starts
 * on the tapped picture. The raw ArrayList is passed as a Serializable extra.
 */
package com.lorvaren.xuanr_preschooledu_teacher.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_teacher.enlargepicture.ImagePagerActivity;

import java.util.ArrayList;

/**
 * 点图片看大图，从点的那张开始
 */
class PictureClickListener implements AdapterView.OnItemClickListener {
	final ClassExchangeInfoActivity activity;
	private ArrayList pictures;

	PictureClickListener(ClassExchangeInfoActivity activity, ArrayList pictures) {
		this.activity = activity;
		this.pictures = pictures;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ImagePagerActivity.class);
		intent.putExtra("image_urls", pictures);
		intent.putExtra("image_index", position);
		activity.startActivity(intent);
	}
}
