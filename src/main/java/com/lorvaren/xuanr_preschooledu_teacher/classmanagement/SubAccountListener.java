/*
 * Handles the reply to a sub-account detail request. On code "0000" it appends the
 * SUBACCDETAILINFO strings to the activity's leaveDetail list and sends the handler 1004. On
 * "0001" it sends 1001 and shows any error text behind a fixed prefix. A null result or another
 * code does nothing.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

import java.util.List;
import java.util.Map;

class SubAccountListener implements ServerDao.RequestListener {
	final Class_babyinfo_List activity;

	SubAccountListener(Class_babyinfo_List babyinfo_List) {
		activity = babyinfo_List;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void requestListener(Map requestResult) {
		if (requestResult != null
				&& requestResult.get("ERRORCODE").equals("0000")) {

			// 获取信息成功，更新界面
			List<String> detail = (List<String>) requestResult
					.get("SUBACCDETAILINFO");
			activity.leaveDetail.addAll(detail);
			activity.handler.sendEmptyMessage(1004);
		} else if (requestResult != null
				&& requestResult.get("ERRORCODE").equals("0001")) {
			String error_descrip;
			error_descrip = (String) requestResult.get("ERRORDESTRIPTION");
			activity.handler.sendEmptyMessage(1001);
			if (error_descrip != null) {
				// The prefix tells this failure apart from the same kind of toast shown by the
				// other detail listeners.
				ServerDao.showToast(activity, "子账号信息:" + error_descrip, Toast.LENGTH_SHORT);
			}
		}
	}
}
