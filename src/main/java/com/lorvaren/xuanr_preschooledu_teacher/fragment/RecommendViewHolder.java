package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class RecommendViewHolder {

	public ImageView unreadDot;
	public TextView titleView;
	public TextView subtitleView;
	public TextView timeView;
	public TextView summaryView;
	final RecommendFragment fragment;

	RecommendViewHolder(RecommendFragment frag) {
		fragment = frag;
	}

}
