package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.List;
import java.util.Map;

class RedFlowerListener implements RequestListener {

	final UserCenterFragment fragment;

	RedFlowerListener(UserCenterFragment frag) {
		fragment = frag;
	}

	@Override
	public void requestListener(Map map) {
		if (map.get("ERRORCODE").equals("0000")) {
			List contentInfo = (List) map.get("TEACHERREDFLOWERINFO");
			fragment.redFlowerInfo = contentInfo;
			fragment.handler.sendEmptyMessage(1002);
		} else {
			String errorDesc = (String) map.get("ERRORDESTRIPTION");
			ServerDao.showToast(fragment.getActivity(), errorDesc, Toast.LENGTH_LONG);
		}

	}
}
