/*
 * Receives the server's reply for an activity's sign-up list. On success it adds the page's rows
 * to the activity's shared listA before posting 1001, so the handler runs only after the rows are
 * in place. On failure it ends the pull indicators and may show a toast.
 */
package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.List;
import java.util.Map;

/**
 * 活动报名信息列表
 */
class ActionBMInfoListener implements RequestListener {
	final CentreActionBMInfoActivity activity;

	ActionBMInfoListener(CentreActionBMInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestListener(Map map) {
		// On 0000 the page is appended to listA and 1001 hands it to the adapter. Codes 0001 and
		// 0002 post 1003 and show the description.
		if (map != null && map.get("ERRORCODE").equals("0000")) {
			// Nothing in this listener clears listA, so each successful reply adds its rows after
			// those already held. A null map, or any code other than the three checked, posts no
			// message.
			activity.listA.addAll((List<List<String>>) map.get("ACTJOINDETAILINFO"));
			activity.loadHandler.sendEmptyMessage(1001);
		} else if (map != null && (map.get("ERRORCODE").equals("0001") || map.get("ERRORCODE").equals("0002"))) {
			String descript = (String) map.get("ERRORDESTRIPTION");
			activity.loadHandler.sendEmptyMessage(1003);
			if (descript != null) {
				ServerDao.showToast(activity, descript, Toast.LENGTH_SHORT);
			}
		}
	}
}
