/*
 * Handles the reply to a request made from an AskParentClickListener for one push message. On
 * ERRORCODE 0000 it sets the message state to 1, saves it through DbMessageDao and posts 1002 to
 * the owning fragment's handler.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.entities.PushMessage;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

import java.util.Map;

class PushMessageListener implements ServerDao.RequestListener {
	PushMessageListener(AskParentClickListener askparentlistener, PushMessage pushmessage) {
		this.askparentlistener = askparentlistener;
		this.pushmessage = pushmessage;
	}

	@Override
	public void requestListener(Map responseMap) {
		if (responseMap != null && ((String) responseMap.get("ERRORCODE")).equals("0000")) {
			pushmessage.getId();
			pushmessage.state = "1";
			DbMessageDao.getInstance(askparentlistener.adapter.fragment.getActivity()).updateMessage(pushmessage);
			askparentlistener.adapter.fragment.handler.sendEmptyMessage(1002);
		}
		// The ERRORDESTRIPTION toast is shown for every reply, including a successful one.
		String response = (String) responseMap.get("ERRORDESTRIPTION");
		ServerDao.showToast(askparentlistener.adapter.fragment.getActivity(), response, Toast.LENGTH_LONG);
	}

	final AskParentClickListener askparentlistener;
	private final PushMessage pushmessage;
}
