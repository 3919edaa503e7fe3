/*
 * Handles one page of notices. On "0000" it appends the page to cachedNotices, reloads the stored
 * messages into pendingNotices and inserts a state "0" record for each notice key not yet stored.
 * It then posts 1003, which CentreNoticeFragmentHandler treats as success. On "0001" or "0002" it
 * posts 1004, which only stops the spinners.
 */
package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.entities.ActivityMessage;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.List;
import java.util.Map;

class CentreNoticeListListener implements RequestListener{

	final CentreNoticeFragment fragment;
	
	CentreNoticeListListener(CentreNoticeFragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public void requestListener(Map map) {
		if(map!=null&&map.get("ERRORCODE").equals("0000")){
			List<List<String>> listNotice = (List<List<String>>)map.get("NOTLISTINFO");
			// Appending keeps earlier pages, so row positions keep matching cachedNotices across
			// loads.
			fragment.cachedNotices.addAll(listNotice);
			//将所有的消息读取到本地缓存中
			fragment.pendingNotices = DbMessageDao.getInstance(fragment.getActivity()).getAllActivityMessages();
			for(int i = 0 ;i< listNotice.size();i++){
				// For example, notice id "17" gives key "N17"; the inner scan only decides whether
				// any stored record already has that key.
				String noticeID = "N"+listNotice.get(i).get(1);
				boolean ifw = true;
				for(int j = 0 ;j < fragment.pendingNotices.size();j++){
					if(noticeID.equals(fragment.pendingNotices.get(j).activityid)){
						ifw = false;
					}
				}
				if(ifw){
					ActivityMessage message = new ActivityMessage();
					message.activityid = noticeID;
                    message.state = "0";
					DbMessageDao.getInstance(fragment.getActivity()).insertActivityMessage(message);
				}
			}
			// Unlike the activity list, success here is 1003, because 1002 in
			// CentreNoticeFragmentHandler starts the next page request.
			fragment.refreshHandler.sendEmptyMessage(1003);
		}
		else if(map!=null&&map.get("ERRORCODE").equals("0001")){
			String desctiption = (String)map.get("ERRORDESTRIPTION");
			fragment.refreshHandler.sendEmptyMessage(1004);
		}
		else if(map!=null&&map.get("ERRORCODE").equals("0002")){
			String desctiption = (String)map.get("ERRORDESTRIPTION");
			fragment.refreshHandler.sendEmptyMessage(1004);
		}
	}

}
