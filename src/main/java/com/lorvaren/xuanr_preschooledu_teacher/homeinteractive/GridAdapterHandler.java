/*
 * Redraws the activity's photo grid on message 1, the code BitmapLoadRunnable sends after each
 * picture it loads and once when it is done; other codes are ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.os.Handler;
import android.os.Message;

class GridAdapterHandler extends Handler {
	final AddBabyRecordActivity.GridAdapter adapter;

	GridAdapterHandler(AddBabyRecordActivity.GridAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			adapter.activity.photoAdapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(msg);
	}

}
