/*
 * Handles the server's reply to the history record list request. On "0000" it appends
 * TEACHER_DANGAN_LIST to records and posts 1003 so the adapter shows them. On "0001" or "0002" it
 * posts 1004 and shows ERRORDESTRIPTION as a short toast when it is present.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.List;
import java.util.Map;

class HistoryRecordListListener implements RequestListener {
	final HistoryBabyRecordActivity activity;

	HistoryRecordListListener(HistoryBabyRecordActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void requestListener(Map resultMap) {
		// A null map or an unknown code posts no message, so the refresh and load-more are not
		// stopped.
		if (resultMap != null && resultMap.get("ERRORCODE").equals("0000")) {
			List<List<String>> recordList = (List<List<String>>) resultMap
					.get("TEACHER_DANGAN_LIST");

			// Appending rather than replacing lets each loaded page add to the earlier ones.
			activity.records.addAll(recordList);
			activity.handler.sendEmptyMessage(1003);
		} else if (resultMap != null && resultMap.get("ERRORCODE").equals("0001")) {
			String s = (String) resultMap.get("ERRORDESTRIPTION");
			activity.handler.sendEmptyMessage(1004);
			if (s != null) {
				ServerDao.showToast(activity, s, Toast.LENGTH_SHORT);
			}
		} else if (resultMap != null && resultMap.get("ERRORCODE").equals("0002")) {
			String s = (String) resultMap.get("ERRORDESTRIPTION");
			activity.handler.sendEmptyMessage(1004);
			if (s != null) {
				ServerDao.showToast(activity, s, Toast.LENGTH_SHORT);
			}
		}
	}

}
