/*
 * Opens ImagePagerActivity when a history picture is tapped. It passes the activity's image list
 * under "image_urls" and the tapped position under "image_index", so the pager starts on the
 * picture that was touched.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_teacher.enlargepicture.ImagePagerActivity;

class HistoryPicItemClickListener implements AdapterView.OnItemClickListener {
	final HistoryBabyRecordDetailActivity activity;

	HistoryPicItemClickListener(HistoryBabyRecordDetailActivity activity) {
		super();
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent start_image_pager = new Intent(activity, ImagePagerActivity.class);
		start_image_pager.putExtra("image_urls",
				activity.images);
		start_image_pager.putExtra("image_index",
				position);
		activity.startActivity(start_image_pager);
	}
}
