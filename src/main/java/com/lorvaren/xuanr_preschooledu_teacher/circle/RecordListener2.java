/*
 * Listens to state changes from the recorder. State 2 sends the controller's current file as a
 * voice comment, and other states are ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.circle;

import com.lorvaren.xuanr_preschooledu_teacher.record.VoiceLevelListener;

/**
 * 录音按钮录好一段语音（2）时，把它作为语音评论发送
 */
class RecordListener2 implements VoiceLevelListener {
	final ClassExchangeInfoActivity activity;

	RecordListener2(ClassExchangeInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLevelChanged(int state) {
		if (state == 2) {
			activity.sendVoiceComment(activity.voiceController.getFileName());
		}
	}
}
