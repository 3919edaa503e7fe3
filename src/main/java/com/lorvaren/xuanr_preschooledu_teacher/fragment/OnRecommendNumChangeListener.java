package com.lorvaren.xuanr_preschooledu_teacher.fragment;

public interface OnRecommendNumChangeListener {
	public void onRecommendNumChanged(int unreadNum);
}
