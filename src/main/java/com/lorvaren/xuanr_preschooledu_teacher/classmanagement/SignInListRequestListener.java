/*
 * Handles the sign-up list reply. On "0000" it stores CLASSSIGNUPBABYLISTINFO as babyRows and
 * rebuilds checkedFlags from each row's index 3 ("Y" becomes true). It resets selectedFlags to
 * false, one entry per row, then posts 1002 so the grid refreshes on the handler's thread. On
 * "0001" it toasts the description when one is present.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.util.Log;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class SignInListRequestListener implements RequestListener {

	final Class_CLassmate_qiandaoActivity activity;

	SignInListRequestListener(Class_CLassmate_qiandaoActivity activity) {
		this.activity = activity;
	}

	public void requestListener(Map map) {
		if ((map != null) && ("0000".equals(map.get("ERRORCODE")))) {
			this.activity.babyRows = ((ArrayList) map.get("CLASSSIGNUPBABYLISTINFO"));
			Log.i("INFO", "listViewRes"
					+ String.valueOf(this.activity.babyRows));
			// Both flag lists are cleared first so their indices line up one-to-one with the new
			// babyRows, which SignInAdapter reads by position.
			this.activity.checkedFlags.clear();
			this.activity.selectedFlags.clear();
			for (int i = 0; i < this.activity.babyRows.size(); i++) {
				if (((String) ((List) this.activity.babyRows.get(i)).get(3))
						.equals("Y"))
					this.activity.checkedFlags.add(Boolean.valueOf(true));
				else
					this.activity.checkedFlags.add(Boolean.valueOf(false));
				this.activity.selectedFlags.add(Boolean.valueOf(false));
			}
			this.activity.handler.sendEmptyMessage(1002);
		} else if ((map != null)
				&& (((String) map.get("ERRORCODE")).equals("0001"))) {
			String str = (String) map.get("ERRORDESTRIPTION");
			if (str != null) {
				ServerDao.showToast(this.activity, str, Toast.LENGTH_SHORT);
			}
		}
	}
}
