package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a notice row's views, found once at inflation and reused when the row is recycled.
 */
final class CentreNoticeListHolder {
	final CentreNoticeFragment fragment;
	ImageView photoView;
	ImageView unreadView;
	TextView titleText;
	TextView timeText;

	CentreNoticeListHolder(CentreNoticeFragment fragment) {
		this.fragment = fragment;
	}
}
