/*
 * Feeds a topic's picture addresses to an adapter view, one image per cell, each loaded through
 * the shared ImageLoader.
 */
package com.lorvaren.xuanr_preschooledu_teacher.circle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader;

import java.util.ArrayList;

/**
 * 话题的图片（地址列表）
 */
class PictureAdapter extends BaseAdapter {
	final ClassExchangeInfoActivity activity;
	private ArrayList pictures;

	PictureAdapter(ClassExchangeInfoActivity activity, ArrayList pictures) {
		this.activity = activity;
		// The list is kept, not copied, and a null list yields zero cells.
		this.pictures = pictures;
	}

	@Override
	public int getCount() {
		return pictures == null ? 0 : pictures.size();
	}

	@Override
	public Object getItem(int position) {
		return pictures.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell keeps its ImageView, and each bind loads the address for the new
		// position.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.circle_picture_item, parent, false);
		}
		ImageLoader.getInstance(activity).displayImage((ImageView) convertView.findViewById(R.id.item_image),
				(String) pictures.get(position));
		return convertView;
	}
}
