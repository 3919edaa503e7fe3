/*
 * Handles the circle list response. On "0000" it appends the PARENTCICLELISTINFO list to the
 * fragment's messages and sends 1003; otherwise it sends 1004 to end refreshing.
 */
package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.ArrayList;
import java.util.Map;

class CircleRequestListener implements RequestListener {

	final CircleFragment owner;

	CircleRequestListener(CircleFragment fragment) {

		this.owner = fragment;
	}

	public void requestListener(Map m) {

		if (m == null || !m.get("ERRORCODE").equals("0000"))
		{
			// A null response has no description, so only the handler message is sent and no toast
			// appears.
			String v = m == null ? null : (String) m.get("ERRORDESTRIPTION");
			owner.handler.sendEmptyMessage(1004);
			if (v != null)
			{
				ServerDao.showToast(owner.getActivity(), v, Toast.LENGTH_SHORT);
			}
		} else
		{
			ArrayList aList = (ArrayList) m.get("PARENTCICLELISTINFO");
			owner.messages.addAll(aList);
			owner.handler.sendEmptyMessage(1003);
		}

	}

}
