/*
 * Handles a server reply for the birthday fragment. Code "0000" sends message 1001 to the
 * fragment's handler. The reply's description is toasted whatever the code.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.Map;

class BirthdayCareRequestListener implements RequestListener{

    final BirthdayCareFragment fragment;
    BirthdayCareRequestListener(BirthdayCareFragment fragment){this.fragment=fragment;}

	@Override
	public void requestListener(Map resultMap) {
		if (resultMap.get("ERRORCODE").equals("0000")) {
			this.fragment.handler.sendEmptyMessage(1001);
		}
		// The toast is shown whether or not the code was "0000", after any handler message has
		// been queued.
		String des = (String) resultMap.get("ERRORDESTRIPTION");
		ServerDao.showToast(this.fragment.getActivity(), des, Toast.LENGTH_LONG);
	}
	

}
