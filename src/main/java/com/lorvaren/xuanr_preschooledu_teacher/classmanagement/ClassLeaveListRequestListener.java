/*
 * Receives the leave-list reply and passes all UI work to the fragment's refreshHandler instead of
 * touching views itself.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.ArrayList;
import java.util.Map;

class ClassLeaveListRequestListener implements RequestListener {
	final ClassLeaveListFragment fragment;

	ClassLeaveListRequestListener(
			ClassLeaveListFragment fragment) {
		this.fragment = fragment;
	}

	public void requestListener(Map map) {
		// 1001 is sent on every reply, including null or failed ones, so the list's refresh and
		// load-more indicators stop in every case.
		this.fragment.refreshHandler.sendEmptyMessage(1001);
		if ((map != null)
				&& (((String) map.get("ERRORCODE")).equals("0000"))) {
			ArrayList list = (ArrayList) map
					.get("TEACHERBABYLEAVELISTINFO");
			// Appends TEACHERBABYLEAVELISTINFO rows to whatever leaveList already holds rather
			// than replacing it.
			this.fragment.leaveList.addAll(list);
			this.fragment.refreshHandler.sendEmptyMessage(1002);
		}
		 else if (map != null)
		 {
			String errorDescr = (String) map.get("ERRORDESTRIPTION");
		 }
	}
}
