/*
 * Receives the result of the activity detail request. On ERRORCODE "0000" it stores the
 * ACTDETAILINFO list as topData and posts 1002, so CentreActionDetailHandler fills the top
 * section. On "0001" or "0002" it posts 1003 and shows the ERRORDESTRIPTION text as a short toast
 * when present. A null map or any other code does nothing.
 */
package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.List;
import java.util.Map;

/**
 * 点击群组活动调用
 * 
 * 
 */
class CentreActionDetailInfoListener implements RequestListener {
	final CentreActionDetailActivity activity;

	CentreActionDetailInfoListener(CentreActionDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void requestListener(Map map) {
		if (map != null && map.get("ERRORCODE").equals("0000")) {
			// topData is written before posting, so initTopData, which runs later on the handler,
			// sees the new list.
			activity.topData = (List<String>) map.get("ACTDETAILINFO");
			activity.handler.sendEmptyMessage(1002);

		} else if (map != null && map.get("ERRORCODE").equals("0001")) {
			String descript = (String) map.get("ERRORDESTRIPTION");
			activity.handler.sendEmptyMessage(1003);
			if (descript != null) {
				ServerDao.showToast(activity, descript, Toast.LENGTH_SHORT);
			}
		} else if (map != null && map.get("ERRORCODE").equals("0002")) {
			String descript = (String) map.get("ERRORDESTRIPTION");
			activity.handler.sendEmptyMessage(1003);
			if (descript != null) {
				ServerDao.showToast(activity, descript, Toast.LENGTH_SHORT);
			}
		}

	}

}
