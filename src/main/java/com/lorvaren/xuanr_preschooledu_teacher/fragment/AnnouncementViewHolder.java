/*
 * Caches the icon and title views of one announcement row so AnnouncementAdapter looks them up
 * only once per inflated view.
 */
package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class AnnouncementViewHolder {

	final AnnouncementFragment owner;
	public ImageView icon;
	public TextView title;

	AnnouncementViewHolder(AnnouncementFragment owner) {

		this.owner = owner;
	}

}
