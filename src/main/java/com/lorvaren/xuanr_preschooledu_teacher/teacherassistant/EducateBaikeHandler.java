/*
 * Applies request results to the fragment's list. Message 1001 stops the refresh and load-more
 * indicators, and 1002 pushes the accumulated dataList into the adapter. Other codes are ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.os.Handler;
import android.os.Message;

class EducateBaikeHandler extends Handler {

    final EducateBaikeFragment fragment;
    EducateBaikeHandler(EducateBaikeFragment fragment){
        this.fragment = fragment;
    }

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			this.fragment.listView.stopRefresh();
			this.fragment.listView.stopLoadMore();
			break;
        case 1002:
            this.fragment.adapter.setData(this.fragment.dataList);
            break;
		default:
			break;
		}
	}
}
