/*
 * Handles the reply that carries the activity's own detail for the top of the sign-up screen. It
 * stores the row in detailData before posting 1002, so the showDetail call that the handler runs
 * later reads the new value.
 */
package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.List;
import java.util.Map;

/**
 * 报名信息页面顶部的活动信息
 */
class ActionBMInfoTopListener implements RequestListener {
	final CentreActionBMInfoActivity activity;

	ActionBMInfoTopListener(CentreActionBMInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestListener(Map map) {
		// Only 0000 stores the activity detail and posts 1002. Codes 0001 and 0002 post 1003 and
		// show the description.
		if (map != null && map.get("ERRORCODE").equals("0000")) {
			// The field is replaced, not merged, so a later successful reply overwrites the
			// earlier detail.
			activity.detailData = (List<String>) map.get("ACTDETAILINFO");
			activity.loadHandler.sendEmptyMessage(1002);
		} else if (map != null && (map.get("ERRORCODE").equals("0001") || map.get("ERRORCODE").equals("0002"))) {
			String descript = (String) map.get("ERRORDESTRIPTION");
			activity.loadHandler.sendEmptyMessage(1003);
			if (descript != null) {
				ServerDao.showToast(activity, descript, Toast.LENGTH_SHORT);
			}
		}
	}
}
