/*
 * Reads the recorder's amplitude, passes it to updateVolume and reposts volumeRunnable, so polling
 * continues until something removes it from the handler.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

class ChatVolumeRunnable implements Runnable {
	final ChatInterfaceActivity activity;

	ChatVolumeRunnable(ChatInterfaceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		double ratio = activity.recorder.getAmplitude();
		activity.updateVolume(ratio);
		// polls the recorder again every 300 ms
		activity.handler.postDelayed(activity.volumeRunnable, 300);
	}
}
