/*
 * Handles the server's reply to a baby-detail request for Class_babyinfo_List. On code "0000" it
 * appends the returned BABYDETAILINFO strings to the activity's babyDetail list and sends the
 * activity's handler 1002. On "0001" it sends 1001 and shows any error text as a short toast.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

import java.util.List;
import java.util.Map;

class BabyDetailListener implements ServerDao.RequestListener {
	final Class_babyinfo_List activity;

	BabyDetailListener(Class_babyinfo_List babyinfo_List) {
		activity = babyinfo_List;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void requestListener(Map requestResult) {
		// A null result, or any code other than "0000" and "0001", is ignored, so the handler gets
		// no message at all.
		if (requestResult != null
				&& requestResult.get("ERRORCODE").equals("0000")) {
			// 获取信息成功，更新主界面
			List<String> detail = (List<String>) requestResult
					.get("BABYDETAILINFO");
			// The entries are added before the message is sent, so the handler already finds them
			// when it runs.
			activity.babyDetail.addAll(detail);
			activity.handler.sendEmptyMessage(1002);
		} else if (requestResult != null
				&& requestResult.get("ERRORCODE").equals("0001")) {
			String error_descrip;
			error_descrip = (String) requestResult.get("ERRORDESTRIPTION");
			activity.handler.sendEmptyMessage(1001);
			if (error_descrip != null) {
				ServerDao.showToast(activity, error_descrip, Toast.LENGTH_SHORT);
			}
		}
	}
}
