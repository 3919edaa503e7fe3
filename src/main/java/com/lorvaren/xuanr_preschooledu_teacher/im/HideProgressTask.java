package com.lorvaren.xuanr_preschooledu_teacher.im;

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
	 * 8 is View.GONE and 0 is View.VISIBLE, so the spinner goes away and the voice icon returns.
	 */
	public void run() {
		this.holder.voice_progressBar.setVisibility(8);
		this.holder.voice.setVisibility(0);
	}
}
