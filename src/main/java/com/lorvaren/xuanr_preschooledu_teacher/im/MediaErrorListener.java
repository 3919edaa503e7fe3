/*
 * Reports every playback error as unhandled. Returning false makes MediaPlayer call its
 * OnCompletionListener, so the completion cleanup still runs.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

class MediaErrorListener implements android.media.MediaPlayer.OnErrorListener {
	final IMMessageActivity activity;

	MediaErrorListener(IMMessageActivity activity) {
		super();
		this.activity = activity;
	}

	public boolean onError(android.media.MediaPlayer player, int what, int extra) {
		return false;
	}
}
