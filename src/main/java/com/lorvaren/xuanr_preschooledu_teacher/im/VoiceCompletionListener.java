/*
 * Cleans up when the shared MediaPlayer finishes a voice clip. It stops the shared animation,
 * resets the player and clears isPaused. It then puts the row's still icon back: the send icon for
 * type 1, or the receive icon with the read marker hidden for other types.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.media.MediaPlayer;

import android.view.View;
import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.yzx.tcp.packet.UcsMessage;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
	final VoicePlayClickListener owner;
	private final UcsMessage message;
	private final IMMessageActivity.ViewHolder holder;

	VoiceCompletionListener(VoicePlayClickListener owner,
			UcsMessage message,
			IMMessageActivity.ViewHolder holder) {
		super();
		this.owner = owner;
		this.message = message;
		this.holder = holder;
	}

	public void onCompletion(MediaPlayer player) {
		owner.activity.animationDrawable.stop();
		// Resetting here and clearing isPaused means the next click on any row takes the reload
		// path in VoicePlayClickListener instead of resuming.
		owner.activity.mediaPlayer.reset();
		owner.activity.isPaused = false;
		if (this.message.getType() == 1) {
			this.holder.voice.setImageResource(R.drawable.send_3);
		} else {
			this.holder.voice.setImageResource(R.drawable.receive_3);
			this.holder.readStatus.setVisibility(View.GONE);
		}
	}
}
