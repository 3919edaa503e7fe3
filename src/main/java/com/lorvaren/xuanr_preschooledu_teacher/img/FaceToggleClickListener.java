/*
 * Click handler that first calls the activity's hideSoftInputView and then toggles
 * chat_face_container: GONE becomes VISIBLE, and any other state, including INVISIBLE, becomes
 * GONE.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 切换表情栏显示的点击事件
 */
class FaceToggleClickListener implements OnClickListener {
	
	final PublishedActivity activity;
	
	FaceToggleClickListener(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.hideSoftInputView();
		if (activity.chat_face_container.getVisibility() == View.GONE) {
			activity.chat_face_container.setVisibility(View.VISIBLE);
		} else {
			activity.chat_face_container.setVisibility(View.GONE);
		}
	}
}
