/*
 * Sorts the month-plan server reply by ERRORCODE and passes the outcome to the fragment's
 * PlanHandler. "0000" posts 1001 with the TEACHERPLANLISTINFO list, "0001" posts 1002 to show the
 * empty view, "0002" toasts ERRORDESTRIPTION over the fragment's activity, and other codes do
 * nothing.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teachingprogram;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

import java.util.Map;

class PlanRequestListener implements ServerDao.RequestListener {

	final PreTeachingProgramFragment fragment;

	PlanRequestListener(PreTeachingProgramFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void requestListener(Map result)
	{
		if (result.get("ERRORCODE").equals("0000")) {
			// The new list goes with 1001, so planList changes on the UI thread right before the refresh.
			fragment.handler.obtainMessage(1001, result.get("TEACHERPLANLISTINFO")).sendToTarget();
		} else if (result.get("ERRORCODE").equals("0001")) {
			fragment.handler.sendEmptyMessage(1002);
		} else if (result.get("ERRORCODE").equals("0002")) {
			String str = (String) result.get("ERRORDESTRIPTION");
			ServerDao.showToast(fragment.getActivity(), str, Toast.LENGTH_LONG);
		}
	}
}
