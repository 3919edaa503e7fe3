/*
 * Closes the Baikeinfo activity by calling finish on it whenever the view this listener is
 * attached to is clicked.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.view.View;

class BaikeInfoBackListener implements View.OnClickListener {
    final Baikeinfo baikeInfo;

    BaikeInfoBackListener(Baikeinfo baikeInfo) {
        this.baikeInfo = baikeInfo;
    }
	@Override
	public void onClick(View v) {
		this.baikeInfo.finish();
	}
}
