/*
 * Routes the plan-list reply by ERRORCODE. "0000" stores TEACHERPLANLISTINFO as dataRows and posts
 * 1001. "0001" posts 1002 to show the empty state. Any other code posts nothing.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.ArrayList;
import java.util.Map;

class TeachingProgramRequestListener2 implements RequestListener {

	final TeachingProgramFragment fragment;

	TeachingProgramRequestListener2(
			TeachingProgramFragment fragment) {
		this.fragment = fragment;
	}

	public void requestListener(Map map) {
		if (((String) map.get("ERRORCODE")).equals("0000")) {
			// dataRows is assigned before 1001 is posted, so the handler groups the new rows.
			this.fragment.dataRows = ((ArrayList) map
					.get("TEACHERPLANLISTINFO"));
			this.fragment.handler.sendEmptyMessage(1001);
		} else if (((String) map.get("ERRORCODE")).equals("0001")) {
			this.fragment.handler.sendEmptyMessage(1002);
		} else if (((String) map.get("ERRORCODE")).equals("0002")) {
			String str = (String) map.get("ERRORDESTRIPTION");
		}
	}
}
