/*
 * Handles the reply to a main-account detail request. On code "0000" it appends the
 * MAINACCDETAILINFO strings to the activity's parentDetail list and sends the handler 1003. On
 * "0001" it sends 1001 and toasts any error text. A null result or any other code is ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

import java.util.List;
import java.util.Map;

class MainAccountListener implements ServerDao.RequestListener {
	final Class_babyinfo_List activity;

	MainAccountListener(Class_babyinfo_List babyinfo_List) {
		activity = babyinfo_List;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void requestListener(Map requestResult) {
		if (requestResult != null
				&& requestResult.get("ERRORCODE").equals("0000")) {

			// 获取信息成功，更新界面
			List<String> detail = (List<String>) requestResult
					.get("MAINACCDETAILINFO");
			// The list is filled before the message goes out, so the handler sees the new entries.
			activity.parentDetail.addAll(detail);
			activity.handler.sendEmptyMessage(1003);
		} else if (requestResult != null
				&& requestResult.get("ERRORCODE").equals("0001")) {
			String error_descrip;
			error_descrip = (String) requestResult.get("ERRORDESTRIPTION");
			// The failure message is sent whether or not an error description came back; only the
			// toast depends on it.
			activity.handler.sendEmptyMessage(1001);
			if (error_descrip != null) {
				ServerDao.showToast(activity, error_descrip, Toast.LENGTH_SHORT);
			}
		}
	}
}
