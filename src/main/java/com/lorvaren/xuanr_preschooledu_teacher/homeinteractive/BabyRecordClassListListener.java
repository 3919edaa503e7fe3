/*
 * Turns the reply to the class-list request into a message on the fragment's handler. A "0000"
 * reply ends in message 1003, which redraws the list from classList and itemList. A "0001" or
 * "0002" reply ends in 1004, which only stops the refresh and load-more. A null map or any other
 * code posts nothing and leaves the list view untouched.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.List;
import java.util.Map;

class BabyRecordClassListListener implements RequestListener {
	final BabyReordFragment fragment;

	BabyRecordClassListListener(BabyReordFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void requestListener(Map resultMap) {
		// "0000" appends the classes. The flag loop then runs over the newly received classes, adding one
		// unselected flag per entry.
		if (resultMap != null && resultMap.get("ERRORCODE").equals("0000")) {
			List<List<String>> classList = (List<List<String>>) resultMap.get("CLASSLISTINFO");
			fragment.classList.addAll(classList);
			for (int i = 0; i < classList.size(); i++) {
				fragment.itemList.add(false);
			}
			fragment.handler.sendEmptyMessage(1003);
		} else if (resultMap != null && resultMap.get("ERRORCODE").equals("0001")) {
			String s = (String) resultMap.get("ERRORDESTRIPTION");
			fragment.handler.sendEmptyMessage(1004);
		} else if (resultMap != null && resultMap.get("ERRORCODE").equals("0002")) {
			String s = (String) resultMap.get("ERRORDESTRIPTION");
			fragment.handler.sendEmptyMessage(1004);
		}
	}

}
