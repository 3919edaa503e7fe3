package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.util.Log;

import com.yzx.listenerInterface.MessageListener;
import com.yzx.listenerInterface.UcsReason;
import com.yzx.tcp.packet.UcsMessage;
import com.yzx.tools.CustomLog;

import java.util.ArrayList;

/**
 * Only download progress is handled. The other MessageListener callbacks do nothing.
 */
class DownloadProgressListener implements MessageListener {
	final IMMessageActivity activity;
	private final IMMessageActivity.ViewHolder holder;

	DownloadProgressListener(IMMessageActivity activity,
			IMMessageActivity.ViewHolder holder) {
		this.activity = activity;
		this.holder = holder;
	}

	public void onDownloadAttachedProgress(String msgId,
			String msgObj,
			int curByte,
			int totalBytes) {
		Log.i("TCP", "下载文件进度:" + curByte + "    " + totalBytes);
		// Once curByte reaches totalBytes the spinner is hidden, otherwise it is shown.
		// Example: 512 of 1024 shows it, and 1024 of 1024 hides it. Both changes are posted to the
		// UI thread.
		if (curByte >= totalBytes) {
			CustomLog.v("TCP", "AUDIO_CURRENT_PATH:" + msgObj);
			activity.runOnUiThread(new HideProgressTask(
					this,
					this.holder));
		} else {
			activity.runOnUiThread(new ShowProgressTask(
							this,
							this.holder));
		}
	}

	public void onReceiveUcsMessage(UcsReason reason, UcsMessage message) {
	}

	public void onSendFileProgress(int progress) {
	}

	public void onSendUcsMessage(UcsReason reason, UcsMessage message) {
	}

	public void onUserState(ArrayList states) {
	}

}
