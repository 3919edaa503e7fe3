/*
 * Reads the face's resource name from the clicked cell's second child. It then either deletes
 * backward or inserts the activity's image span for that face. Any exception, such as a cell laid
 * out differently, is only printed.
 */
package com.lorvaren.xuanr_preschooledu_teacher.circle;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 表情格子的点击：第二个子控件是表情的资源路径；删除键删掉光标前的一个字或一个表情
 */
class FaceItemClickListener implements AdapterView.OnItemClickListener {
	final ClassExchangeInfoActivity activity;

	FaceItemClickListener(ClassExchangeInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			String faceName = ((TextView) ((LinearLayout) view).getChildAt(1)).getText().toString();
			if (faceName.contains("emotion_del_normal")) {
				activity.deleteBackward();
			} else {
				activity.insertText(activity.createImageSpan(faceName));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
