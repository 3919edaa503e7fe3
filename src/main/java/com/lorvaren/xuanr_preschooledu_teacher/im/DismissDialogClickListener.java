package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.app.Dialog;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.yzx.tcp.packet.UcsMessage;

import java.io.File;
import java.util.ArrayList;

class DismissDialogClickListener implements android.view.View.OnClickListener {
	final IMMessageActivity activity;
	private final Dialog dialog;
	private final UcsMessage message;

	DismissDialogClickListener(IMMessageActivity activity, Dialog dialog, UcsMessage message) {
		this.activity = activity;
		this.dialog = dialog;
		this.message = message;
	}

	/**
	 * Both listed view ids close the dialog; the resend button (R.id.resend_btn) also sends the
	 * failed message again in place of the failed one. Clicks from any other view are ignored.
	 */
	public void onClick(android.view.View view) {
		switch (view.getId()) {
			case R.id.cancel_btn: {
				this.dialog.dismiss();
				break;
			}
			case R.id.resend_btn: {
				this.dialog.dismiss();
				((ArrayList) IMMessageActivity.msgList.get(activity.targetId)).remove(message);
				if (message.getExtra_mime() == 3) {
					activity.sendMessage(new File(message.getMsg()).getName());
				} else {
					new Thread(new SendMessageTask(activity, message.getMsg())).start();
				}
				break;
			}
		}
	}
}
