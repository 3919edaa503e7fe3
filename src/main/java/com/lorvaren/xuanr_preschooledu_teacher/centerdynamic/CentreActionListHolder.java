/*
 * Caches the three image views and five text views of one activity list row, so a recycled row
 * needs no lookups.
 */
package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.widget.ImageView;
import android.widget.TextView;

final class CentreActionListHolder {
	final CentreActionFragment fragment;
	ImageView photoView;
	ImageView statusView;
	ImageView unreadView;
	TextView titleText;
	TextView timeText;
	TextView stateText;
	TextView countText;
	TextView descText;

	CentreActionListHolder(CentreActionFragment fragment) {
		this.fragment = fragment;
	}
}
