/*
 * Receives an activity's extended details. On "0000" it stores ACTMOREINFO as midData and posts
 * 1005, which makes CentreActionDetailHandler run initMidData. On "0001" or "0002" it posts 1003
 * and shows any ERRORDESTRIPTION text as a short toast. A null map or any other code does nothing.
 */
package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.List;
import java.util.Map;

/**
 * 活动详情（综合信息）
 * 
 * 
 */
class CentreActionMoreListener implements RequestListener {
	final CentreActionDetailActivity activity;

	CentreActionMoreListener(CentreActionDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void requestListener(Map map) {
		if (map != null && map.get("ERRORCODE").equals("0000")) {
			// midData must be set before the post, because initMidData reads it when the handler
			// runs.
			activity.midData = (List<String>) map.get("ACTMOREINFO");
			activity.handler.sendEmptyMessage(1005);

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
