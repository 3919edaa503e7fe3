/*
 * Handles messages for the feedback fragment. Message 1001 clears the feedback input, and any
 * other message is ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.os.Handler;
import android.os.Message;

class FeedbackHandler extends Handler {

	final FeedbackFragment fragment;

	FeedbackHandler(FeedbackFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			fragment.feedbackInput.setText("");
			break;
		default:
			break;

		}
	}

}
