/*
 * Click handler that hides a PublishedActivity's chat_face_container when it is VISIBLE; a GONE or
 * INVISIBLE container is left as it is.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 隐藏表情点击事件
 */
class FaceHideClickListener implements OnClickListener {
	
	final PublishedActivity activity;
	
	FaceHideClickListener(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if(activity.chat_face_container.getVisibility() == View.VISIBLE){
			activity.chat_face_container.setVisibility(View.GONE);
		}
	}
}
