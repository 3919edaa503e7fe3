/*
 * List view that measures itself tall enough for all of its rows, so it can sit inside another
 * scrolling container without scrolling on its own.
 */
package com.lorvaren.xuanr_preschooledu_teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {
	public NoScrollListView(Context context) {
		super(context);
	}

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting right by two clears the top two bits, which a MeasureSpec keeps for its mode,
		// so this very large AT_MOST limit packs without being corrupted.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
                MeasureSpec.AT_MOST);      
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
