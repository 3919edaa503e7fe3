/*
 * Receives the participant list of an activity. On "0000" it stores ACTJOINLISTINFO as bottomData
 * and posts 1004, which makes CentreActionDetailHandler pass the list to moreAdapter and refresh
 * the bottom section. On "0001" or "0002" it posts 1003 and shows any ERRORDESTRIPTION text as a
 * short toast. A null map or other code does nothing.
 */
package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 活动中的参与人员
 * 
 * 
 */
class CentreActionJoinListener implements RequestListener {
	final CentreActionDetailActivity activity;
	
	CentreActionJoinListener(CentreActionDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void requestListener(Map map) {
		if (map != null && map.get("ERRORCODE").equals("0000")) {
			// The cast needs the map value to be an ArrayList of string lists; any other List type
			// throws ClassCastException here.
			activity.bottomData = (ArrayList<List<String>>) map.get("ACTJOINLISTINFO");
			activity.handler.sendEmptyMessage(1004);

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
