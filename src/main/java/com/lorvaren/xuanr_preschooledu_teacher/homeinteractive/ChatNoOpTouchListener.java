/*
 * A touch listener that ignores every event; returning false leaves the touch to the view's own
 * handling, such as clicks.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.view.MotionEvent;
import android.view.View;

class ChatNoOpTouchListener implements View.OnTouchListener {
	final ChatInterfaceActivity activity;

	ChatNoOpTouchListener(ChatInterfaceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
