/*
 * Feeds a list of image paths into a list view on HistoryBabyRecordDetailActivity, one picture per
 * history_pic_item row. Each row's ImageView is kept in a HistoryPicHolder stored as the view tag,
 * so a recycled row needs no new findViewById lookup.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader;

import java.util.ArrayList;

class HistoryPicAdapter extends BaseAdapter {
	final HistoryBabyRecordDetailActivity activity;

	public HistoryPicAdapter(HistoryBabyRecordDetailActivity activity,
			ArrayList data) {
		super();
		this.activity = activity;
		imagePaths = data;
	}

	public int getCount() {
		// A null path list shows as an empty list instead of failing.
		return imagePaths == null ? 0 : imagePaths.size();
	}

	public Object getItem(int i) {
		return null;
	}

	public long getItemId(int i) {
		return 0L;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryPicHolder holder;
		View view;

		if (convertView == null) {
			view = activity.inflater.inflate(R.layout.history_pic_item, null);
			holder = new HistoryPicHolder(activity);
			holder.imageView = (ImageView) view
					.findViewById(R.id.history_share_image);
			view.setTag(holder);
		} else {
			holder = (HistoryPicHolder) convertView.getTag();
			view = convertView;
		}

		// Runs for new and recycled rows alike, so a reused ImageView is pointed at the path for
		// its current position on every call.
		ImageLoader.getInstance(activity).displayImage(holder.imageView,
				(String) imagePaths.get(position));
		return view;
	}

	private ArrayList imagePaths;
}
