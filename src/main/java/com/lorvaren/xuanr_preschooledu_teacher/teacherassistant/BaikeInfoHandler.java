package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.util.TimeFormatter;

/**
 * Hides the loading view on message 1001 and fills the Baikeinfo header on 1002. images holds the
 * title at 1, the source at 2 and the time at 3; the time goes through TimeFormatter.
 */
class BaikeInfoHandler extends Handler {
	BaikeInfoHandler(Baikeinfo baikeinfo) {
		this.baikeinfo = baikeinfo;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			baikeinfo.loadingView.setVisibility(View.GONE);
			break;
		case 1002:
			// Kept in shareTitle as well as shown.
			baikeinfo.shareTitle = (String) baikeinfo.images.get(1);
			baikeinfo.titleView.setText((CharSequence) baikeinfo.images.get(1));
			baikeinfo.titleView.getPaint().setFakeBoldText(true);
			baikeinfo.sourceView.setText((CharSequence) baikeinfo.images.get(2));
			baikeinfo.timeView.setTextColor(baikeinfo.getResources().getColor(R.color.separater_line));
			baikeinfo.timeView.setText(TimeFormatter.getInstance().formatTime(
					(String) baikeinfo.images.get(3)));
			baikeinfo.adapter.setData(baikeinfo.items);
			break;
		default:
			break;

		}
	}

	final Baikeinfo baikeinfo;
}
