/*
 * Switches the chat input between voice and text on each click: it shows one panel, hides the
 * other, flips voiceMode and sets the mode button's icon.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.view.View;

import com.lorvaren.xuanr_preschooledu_teacher.R;

class ChatModeToggleListener implements View.OnClickListener {
	final ChatInterfaceActivity activity;

	ChatModeToggleListener(ChatInterfaceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// voiceMode is the only state read here, so it must stay in step with which panel is
		// visible.
		if (activity.voiceMode) {
			activity.voicePanel.setVisibility(View.GONE);
			activity.textPanel.setVisibility(View.VISIBLE);
			activity.voiceMode = false;
			activity.modeButton.setImageResource(R.drawable.press_speak_btn);
		} else {
			activity.voicePanel.setVisibility(View.VISIBLE);
			activity.textPanel.setVisibility(View.GONE);
			activity.modeButton.setImageResource(R.drawable.chatting_setmode_msg_btn);
			activity.voiceMode = true;
		}
	}

}
