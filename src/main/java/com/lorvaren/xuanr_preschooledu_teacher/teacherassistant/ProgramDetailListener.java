/*
 * Handles the server reply to the plan detail request sent in
 * TeachingProgramDetialActivity.onCreate. On ERRORCODE 0000 it hands the TEACHERPLANMOREINFO list
 * to the activity; on 0001 or 0002 it shows ERRORDESTRIPTION as a long toast; any other code does
 * nothing.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

import java.util.ArrayList;
import java.util.Map;

class ProgramDetailListener implements ServerDao.RequestListener {
	ProgramDetailListener(TeachingProgramDetialActivity teachingprogramdetialactivity) {
		activity = teachingprogramdetialactivity;
	}

	@Override
	public void requestListener(Map responseMap) {
		//返回成功！
		if (((String) responseMap.get("ERRORCODE")).equals("0000")) {
			activity.planMoreInfo = (ArrayList) responseMap.get("TEACHERPLANMOREINFO");
			// The list is stored before the message is sent because showPlanInfo reads
			// planMoreInfo when 1001 is handled.
			activity.handler.sendEmptyMessage(1001);
		}
		else if (((String) responseMap.get("ERRORCODE")).equals("0001")) {
			String response = (String) responseMap.get("ERRORDESTRIPTION");
			ServerDao.showToast(activity, response, Toast.LENGTH_LONG);
		}
		else if (((String) responseMap.get("ERRORCODE")).equals("0002")) {
			String response = (String) responseMap.get("ERRORDESTRIPTION");
			ServerDao.showToast(activity, response, Toast.LENGTH_LONG);
		}
	}

	final TeachingProgramDetialActivity activity;
}
