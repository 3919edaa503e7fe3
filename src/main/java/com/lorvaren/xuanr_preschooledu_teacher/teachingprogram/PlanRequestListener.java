package com.lorvaren.xuanr_preschooledu_teacher.teachingprogram;

import android.os.Looper;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

import java.util.ArrayList;
import java.util.Map;

/**
 * Same ERRORCODE handling as DetailRequestListener, but for a whole month's plans.
 */
class PlanRequestListener implements ServerDao.RequestListener {

	final PreTeachingProgramFragment fragment;

	PlanRequestListener(PreTeachingProgramFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void requestListener(Map result)
	{
		if (result.get("ERRORCODE").equals("0000")) {
			// planList is set before 1001 is sent, so the refresh sees the new list.
			fragment.planList = ((ArrayList) result.get("TEACHERPLANLISTINFO"));
			fragment.handler.sendEmptyMessage(1001);
		} else if (result.get("ERRORCODE").equals("0001")) {
			fragment.handler.sendEmptyMessage(1002);
		} else if (result.get("ERRORCODE").equals("0002")) {
			String str = (String) result.get("ERRORDESTRIPTION");
			// A Toast needs a Looper on the calling thread, and loop() blocks this thread
			// afterwards.
			Looper.prepare();
			Toast.makeText(fragment.getActivity(), str, Toast.LENGTH_LONG).show();
			Looper.loop();
		}
	}
}
