package com.lorvaren.xuanr_preschooledu_teacher.widget;

/**
 * Told by XListView when the header is released past its height (refresh) or the footer is pulled
 * up past 50 px or clicked (load more).
 */
public interface XListViewListener {
	void onRefresh();

	void onLoadMore();
}
