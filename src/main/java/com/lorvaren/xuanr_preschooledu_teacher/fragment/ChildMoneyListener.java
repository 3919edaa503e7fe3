package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.List;
import java.util.Map;

class ChildMoneyListener implements RequestListener {

	final UserCenterFragment fragment;

	ChildMoneyListener(UserCenterFragment frag) {
		fragment = frag;
	}

	@Override
	public void requestListener(Map map) {
		if (map.get("ERRORCODE").equals("0000")) {
			List contentInfo = (List) map.get("TEACHER_MY_CHILDMONEY");
			fragment.childMoneyInfo = contentInfo;
			fragment.handler.sendEmptyMessage(1003);

		} else {
			String errorDesc = (String) map.get("ERRORDESTRIPTION");
			ServerDao.showToast(fragment.getActivity(), errorDesc, Toast.LENGTH_LONG);
		}

	}
}
