/*
 * Handles one page of the activity list. On "0000" it appends the page to the fragment's topData,
 * reloads the stored messages into dataList and inserts a state "0" record for each activity id
 * not yet stored. It then posts 1002, so CentreActionFragmentHandler shows the list and stops the
 * spinners. On "0001" or "0002" it only posts 1003, which stops the spinners.
 */
package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.entities.ActivityMessage;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.List;
import java.util.Map;

/**
 * 群组活动请求监听
 *
 */
class CentreActionListListener implements RequestListener {

    final CentreActionFragment fragment;
    
    CentreActionListListener(CentreActionFragment fragment) {
    	this.fragment=fragment;
    }

    @Override
    public void requestListener(Map map) {
        if (map != null && map.get("ERRORCODE").equals("0000")) {
            List<List<String>> listABM = (List<List<String>>) map.get("ACTLISTINFO");
            // addAll appends, so each page extends the rows already shown instead of replacing
            // them.
            fragment.topData.addAll(listABM);
            //将所有的消息读取到本地缓存中
			fragment.dataList = DbMessageDao.getInstance(fragment.getActivity())
					.getAllActivityMessages();
			// The key is "A" plus element 1 of the row; for example, row id "17" gives "A17". A
			// record is inserted only when no stored record has that key, so states already saved,
			// such as "1" after a tap, survive a reload.
			for(int i = 0 ;i< listABM.size();i++){
				String activityID = "A"+ listABM.get(i).get(1);
				boolean ifw = true;
				for(int j = 0; j < fragment.dataList.size(); j++){
					if(activityID.equals(fragment.dataList.get(j).activityid)){
						ifw = false;
					}
				}
				if(ifw){
					ActivityMessage message = new ActivityMessage();
					message.activityid = activityID;
					message.state = "0";
					DbMessageDao.getInstance(fragment.getActivity())
							.insertActivityMessage(message);
				}
			}
			// Posting comes after the inserts, so the rows of this page already have stored
			// records when the adapter redraws.
			fragment.refreshHandler.sendEmptyMessage(1002);
        } else if (map != null && map.get("ERRORCODE").equals("0001")) {
            String descript = (String) map.get("ERRORDESTRIPTION");
            fragment.refreshHandler.sendEmptyMessage(1003);
        } else if (map != null && map.get("ERRORCODE").equals("0002")) {
            String descript = (String) map.get("ERRORDESTRIPTION");
            fragment.refreshHandler.sendEmptyMessage(1003);
        }

    }

}
