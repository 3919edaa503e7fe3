/*
 * Handles the reply to a sign action from Class_CLassmate_qiandaoActivity. It posts 1003 on every
 * call. On "0000" it also posts 1001 and toasts a message chosen by signType. On any other
 * non-null reply it toasts the server's ERRORDESTRIPTION.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.Map;

class SignInActionRequestListener implements RequestListener {

	final Class_CLassmate_qiandaoActivity activity;

	SignInActionRequestListener(Class_CLassmate_qiandaoActivity activity) {
		this.activity = activity;
	}

	public void requestListener(Map map) {
		this.activity.handler.sendEmptyMessage(1003);
		if ((map != null) && ("0000".equals(map.get("ERRORCODE")))) {
			// 1001 asks the activity's handler to reload the list so the grid shows the new sign
			// state.
			this.activity.handler.sendEmptyMessage(1001);
			String str = "";
			// signType 0 shows the server's own text. Type 1 and every other value each show a
			// fixed text.
			if (this.activity.signType == 0) {
				str = (String) map.get("ERRORDESTRIPTION");
			} else if (this.activity.signType == 1) {
				str = "签到成功";
			} else {
				str = "签离成功";
			}
			ServerDao.showToast(this.activity, str, Toast.LENGTH_SHORT);
		} else if (map != null) {
			String str = (String) map.get("ERRORDESTRIPTION");
			ServerDao.showToast(this.activity, str, Toast.LENGTH_SHORT);
		}
	}
}
