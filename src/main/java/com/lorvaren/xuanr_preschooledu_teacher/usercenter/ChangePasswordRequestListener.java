package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.os.Looper;
import android.widget.Toast;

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
		 // Looper.prepare throws if this thread already has a Looper, so this callback must run on
		 // a thread without one. loop() does not return until that Looper quits.
		 Looper.prepare();
		 Toast.makeText(activity, descriptionString, Toast.LENGTH_LONG).show();
		 Looper.loop();
	}

}
