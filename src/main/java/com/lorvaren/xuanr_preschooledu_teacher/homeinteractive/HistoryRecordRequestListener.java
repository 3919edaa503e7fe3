/*
 * Handles the server reply to a history record request. When ERRORCODE is "0000" it copies the
 * record list and the picture list onto the activity, then posts 1001 so the view is filled on the
 * handler's thread. Codes "0001" and "0002" are handled the same way: both post 1002 and show the
 * server's description as a toast when there is one.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.ArrayList;
import java.util.Map;

class HistoryRecordRequestListener implements RequestListener {
	final HistoryBabyRecordDetailActivity activity;

	HistoryRecordRequestListener(HistoryBabyRecordDetailActivity activity) {
		this.activity = activity;

	}

	/**
	 * A null map, or any code other than the three checked here, returns with no action.
	 */
	public void requestListener(Map map) {
		if (map != null
				&& map.get("ERRORCODE").equals("0000")) {
			// Both fields are written before the message is posted, so the code that runs on 1001
			// already sees them.
			activity.recordData = (ArrayList) map.get("TEACHER_DANGAN_LISTINFO");
			activity.images = (ArrayList) map.get("SCHOOL_RECORDPIC");
			activity.handler
					.sendEmptyMessage(1001);
			return;
		}
		if (map != null
				&& map.get("ERRORCODE").equals("0001")) {
			String errorDescription = (String) map.get("ERRORDESTRIPTION");
			activity.handler
					.sendEmptyMessage(1002);
			if (errorDescription != null) {
				ServerDao.showToast(activity, errorDescription, Toast.LENGTH_SHORT);
			}
			return;
		}

		if (map != null
				&& map.get("ERRORCODE").equals("0002")) {
			String errorDescription = (String) map.get("ERRORDESTRIPTION");
			activity.handler
					.sendEmptyMessage(1002);
			if (errorDescription != null) {
				ServerDao.showToast(activity, errorDescription, Toast.LENGTH_SHORT);
			}
			return;
		}
	}
}
