/*
 * Sorts the day-plan server reply by ERRORCODE. "0000" stores the MONING and AFTER lists on the
 * activity and then posts 1001, "0001" posts 1002, "0002" toasts ERRORDESTRIPTION, and any other
 * code does nothing. The lists are stored before the message is sent, so showPlans finds them.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teachingprogram;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

import java.util.ArrayList;
import java.util.Map;

class DetailRequestListener implements ServerDao.RequestListener {

	final PreTeachingProgramDetialActivity activity;

	DetailRequestListener(PreTeachingProgramDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestListener(Map result)
	{
		if (result.get("ERRORCODE").equals("0000")) {
			activity.morningList = ((ArrayList) result.get("MONING"));
			activity.afternoonList = ((ArrayList) result.get("AFTER"));
			activity.handler.sendEmptyMessage(1001);
		} else if (result.get("ERRORCODE").equals("0001")) {
			activity.handler.sendEmptyMessage(1002);
		} else if (result.get("ERRORCODE").equals("0002")) {
			String str = (String) result.get("ERRORDESTRIPTION");
			ServerDao.showToast(activity, str, Toast.LENGTH_LONG);
		}
	}
}
