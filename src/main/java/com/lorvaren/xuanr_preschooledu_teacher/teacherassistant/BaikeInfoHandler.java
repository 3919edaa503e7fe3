package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.util.TimeFormatter;

/**
 * Fills the Baikeinfo header on message 1002. images holds the title at 1, the time text at 2 and
 * the source value at 3; the source value goes through TimeFormatter.
 */
class BaikeInfoHandler extends Handler {
	BaikeInfoHandler(Baikeinfo baikeinfo) {
		this.baikeinfo = baikeinfo;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1002:
			// Kept in shareTitle as well as shown.
			baikeinfo.shareTitle = (String) baikeinfo.images.get(1);
			baikeinfo.titleView.setText((CharSequence) baikeinfo.images.get(1));
			baikeinfo.titleView.getPaint().setFakeBoldText(true);
			baikeinfo.timeView.setText((CharSequence) baikeinfo.images.get(2));
			baikeinfo.timeView.setTextColor(baikeinfo.getResources().getColor(R.color.separater_line));
			baikeinfo.sourceView.setText(TimeFormatter.getInstance().formatTime(
					(String) baikeinfo.images.get(3)));
			baikeinfo.adapter.setData(baikeinfo.items);
			break;
		default:
			break;

		}
	}

	final Baikeinfo baikeinfo;
}
