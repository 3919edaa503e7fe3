package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.widget.ImageView;

/**
 * Holds the picitem ImageView so recycled cells skip findViewById.
 */
public class PublishedActivity$GridAdapter$ViewHolder {
	public ImageView image;
	final PublishedActivity$GridAdapter adapter;

	public PublishedActivity$GridAdapter$ViewHolder(PublishedActivity$GridAdapter adapter) {
		this.adapter = adapter;
	}
}
