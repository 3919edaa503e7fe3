/*
 * Receives the plan list reply for TeachingProgramFragment. ERRORCODE 0000 stores
 * TEACHERPLANLISTINFO as planList before posting 1001, so the handler groups the new rows. Code
 * 0001 posts 1002 to show the empty view, and no message is posted for any other code.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

import java.util.ArrayList;
import java.util.Map;

class ProgramListListener implements ServerDao.RequestListener {
	ProgramListListener(TeachingProgramFragment teachingprogramfragment) {
		fragment = teachingprogramfragment;
	}

	@Override
	public void requestListener(Map responseMap) {
		//查询成功
		if (((String) responseMap.get("ERRORCODE")).equals("0000")) {
			fragment.planList = (ArrayList) responseMap.get("TEACHERPLANLISTINFO");
			fragment.handler.sendEmptyMessage(1001);
		}
		else if (((String) responseMap.get("ERRORCODE")).equals("0001")) {
			fragment.handler.sendEmptyMessage(1002);
		}
		else if (((String) responseMap.get("ERRORCODE")).equals("0002")) {
			String response = (String) responseMap.get("ERRORDESTRIPTION");
		}

	}

	final TeachingProgramFragment fragment;
}
