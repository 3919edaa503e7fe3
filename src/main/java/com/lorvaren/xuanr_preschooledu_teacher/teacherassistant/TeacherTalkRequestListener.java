/*
 * Handles a server reply for the talk fragment: code "0000" sends message 1001 to the fragment's
 * handler.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.Map;

class TeacherTalkRequestListener implements RequestListener {

    final TeacherTalkFragment fragment;
    TeacherTalkRequestListener(TeacherTalkFragment fragment){this.fragment=fragment;}

	@Override
	public void requestListener(Map resultMap) {
		// resultMap must be non-null and hold ERRORCODE, since equals is called directly on that
		// value.
		if (resultMap.get("ERRORCODE").equals("0000")) {
			this.fragment.handler.sendEmptyMessage(1001);
		}
		String des = (String) resultMap.get("ERRORDESTRIPTION");
		// The description is shown as a toast on success and failure alike.
		ServerDao.showToast(this.fragment.getActivity(), des, Toast.LENGTH_LONG);
	}
	

}
