package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.view.View;
import android.view.animation.Animation;

import com.yzx.tcp.packet.UcsMessage;

/**
 * Click handler bound to one row. It keeps that row's holder, animation and message, so the resend
 * dialog targets the message shown when the row was bound.
 */
class PlayVoiceClickListener implements View.OnClickListener {
	final IMMessageActivity activity;
	private final IMMessageActivity.ViewHolder holder;
	private final Animation animation;
	private final UcsMessage message;

	PlayVoiceClickListener(IMMessageActivity activity,
						   IMMessageActivity.ViewHolder holder,
						   Animation animation,
						   UcsMessage message) {
        this.activity = activity;
		this.holder = holder;
		this.animation = animation;
		this.message = message;
	}

	public void onClick(View view) {
		activity.showResendDialog(holder, animation, message);
	}
}
