/*
 * Runs the grid refresh on the handler's thread when BitmapLoadTask posts what 1; other codes are
 * ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.os.Handler;
import android.os.Message;

/**
 * 图片解码线程每解出一张图片就发送 what 1，在界面线程刷新图片网格
 */
class GridAdapterHandler extends Handler {
	final PublishedActivity.GridAdapter adapter;

	GridAdapterHandler(PublishedActivity.GridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			adapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(msg);
	}
}
