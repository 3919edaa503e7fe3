/*
 * UI-thread task posted by DownloadProgressListener once curByte reaches totalBytes. It undoes
 * ShowProgressTask by hiding the holder's spinner and showing the voice icon.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.view.View;

class HideProgressTask implements java.lang.Runnable {
	final DownloadProgressListener listener;
	private final IMMessageActivity.ViewHolder holder;

	HideProgressTask(DownloadProgressListener listener,
			IMMessageActivity.ViewHolder holder) {
		super();
		this.listener = listener;
		this.holder = holder;
	}

	/**
	 * The spinner goes away and the voice icon returns.
	 */
	public void run() {
		this.holder.voice_progressBar.setVisibility(View.GONE);
		this.holder.voice.setVisibility(View.VISIBLE);
	}
}
