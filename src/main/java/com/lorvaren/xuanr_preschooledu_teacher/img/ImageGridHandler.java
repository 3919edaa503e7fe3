/*
 * Shows the nine-picture limit toast on what 0; other codes are ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * what 0：已经选满9张
 */
class ImageGridHandler extends Handler {
	final ImageGridActivity activity;

	ImageGridHandler(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Toast.makeText(activity, "最多选择9张图片", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
