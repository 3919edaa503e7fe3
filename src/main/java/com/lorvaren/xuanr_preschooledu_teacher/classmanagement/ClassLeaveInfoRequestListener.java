/*
 * Handles the server reply to a request made from ClassLeaveInfoActivity. On ERRORCODE "0000" it
 * closes the activity with result 1, and any ERRORDESTRIPTION text in the reply is shown as a
 * short toast.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.Map;

class ClassLeaveInfoRequestListener implements RequestListener {

	final ClassLeaveInfoActivity activity;

	ClassLeaveInfoRequestListener(ClassLeaveInfoActivity activity) {
		this.activity = activity;
	}

	public void requestListener(Map map) 
	{
		if (map != null && ((String)map.get("ERRORCODE")).equals("0000"))
		{
			// ClassLeaveItemClickListener opens this activity with startActivityForResult and
			// request code 1 for unreplied leaves, so result 1 goes back to that fragment.
			this.activity.setResult(1);
			this.activity.finish();
		}
			
		// Any error description is toasted, even after success; a null map shows nothing.
		String errorDescr = map == null ? null : (String) map.get("ERRORDESTRIPTION");
		if (errorDescr != null) 
		{
			ServerDao.showToast(this.activity, errorDescr, Toast.LENGTH_SHORT);
		}
	}
}
