package com.lorvaren.xuanr_preschooledu_teacher.widget;

import android.view.View;
import android.widget.AbsListView;

/**
 * A scroll listener given to XListView.setOnScrollListener that is also told each time the header
 * or footer changes size.
 */
public interface OnXScrollListener extends AbsListView.OnScrollListener {
	void onXScrolling(View view);
}
