/*
 * Handles the server reply to a password change made from Changepassword. On error code "0000" the
 * activity finishes. In every case the reply's ERRORDESTRIPTION text is then shown as a long
 * toast, even after finish() has been called.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.Map;

class ChangePasswordRequestListener implements RequestListener {
	final Changepassword activity;
	
	ChangePasswordRequestListener(Changepassword activity){
		this.activity=activity;
	}
	
	@Override
	public void requestListener(Map map) {
		if(map.get("ERRORCODE").equals("0000")){
			activity.finish();
		}
		 String descriptionString=(String) map.get("ERRORDESTRIPTION");
		 ServerDao.showToast(activity, descriptionString, Toast.LENGTH_LONG);
	}

}
