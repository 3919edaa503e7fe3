package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.ArrayList;
import java.util.Map;

class ClassLeaveListRequestListener implements RequestListener {
	final ClassLeaveListFragment fragment;

	ClassLeaveListRequestListener(
			ClassLeaveListFragment paramClassLeaveListFragment) {
		this.fragment = paramClassLeaveListFragment;
	}

	public void requestListener(Map paramMap) {
		// The refresh states are stopped on every response, before success is checked.
		this.fragment.refreshHandler.sendEmptyMessage(1001);
		if ((paramMap != null)
				&& (((String) paramMap.get("ERRORCODE")).equals("0000"))) {
			ArrayList localArrayList = (ArrayList) paramMap
					.get("TEACHERBABYLEAVELISTINFO");
			// Rows are appended, not replaced, so repeated loads accumulate in leaveList.
			this.fragment.leaveList.addAll(localArrayList);
			this.fragment.refreshHandler.sendEmptyMessage(1002);
		}
		 else if (paramMap != null)
		 {
			String errorDescr = (String) paramMap.get("ERRORDESTRIPTION");
		 }
	}
}
