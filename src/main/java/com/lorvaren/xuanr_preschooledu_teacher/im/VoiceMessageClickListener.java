package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.yzx.tcp.packet.UcsMessage;

class VoiceMessageClickListener implements android.view.View.OnClickListener {

	final IMMessageActivity activity;
	private final UcsMessage message;
	private final IMMessageActivity.ViewHolder holder;
	private final Animation animation;

	VoiceMessageClickListener(IMMessageActivity activity,
			UcsMessage message,
			IMMessageActivity.ViewHolder holder,
			Animation animation) {
		this.activity = activity;
		this.message = message;
		this.holder = holder;
		this.animation = animation;
	}

	/**
	 * A null message body means there is nothing to resend. A toast from a string resource is shown
	 * instead, and the resend dialog does not open.
	 */
	public void onClick(View view) {
		if (this.message.getMsg() != null)
			activity.showResendDialog(this.holder, this.animation, this.message);
		else
			Toast.makeText(this.activity.context, this.activity.context.getString(R.string.voice_sdcard_missing), Toast.LENGTH_SHORT)
					.show();
	}
}
