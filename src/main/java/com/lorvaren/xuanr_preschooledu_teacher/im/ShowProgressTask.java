package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.view.View;
import com.lorvaren.xuanr_preschooledu_teacher.R;

class ShowProgressTask implements java.lang.Runnable {
	final DownloadProgressListener listener;
	private final IMMessageActivity.ViewHolder holder;

	ShowProgressTask(DownloadProgressListener listener,
			IMMessageActivity.ViewHolder holder) {
		super();
		this.listener = listener;
		this.holder = holder;
	}

	/**
	 * Resets the voice icon, then shows the spinner in place of the icon.
	 */
	public void run() {
		this.holder.voice.setImageResource(R.drawable.receive_3);
		this.holder.voice_progressBar.setVisibility(View.VISIBLE);
		this.holder.voice.setVisibility(View.GONE);
	}
}
