package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.Map;

class FeedbackRequestListener implements RequestListener {
	final FeedbackFragment fragment;
	
	FeedbackRequestListener(FeedbackFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void requestListener(Map map) {
		if(map.get("ERRORCODE").equals("0000")){
			// The input is cleared through the handler so the EditText is touched on its own
			// thread.
			fragment.handler.sendEmptyMessage(1001);
		}
		String descriptionString=(String) map.get("ERRORDESTRIPTION");
		ServerDao.showToast(fragment.getActivity(), descriptionString, Toast.LENGTH_LONG);
	}
}
