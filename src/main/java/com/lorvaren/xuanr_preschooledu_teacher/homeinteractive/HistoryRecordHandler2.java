/*
 * Applies history-list events on the activity's handler. Message 1002 moves to the next page and
 * requests it with the activity's ids and requestListener. Message 1003 hands the accumulated
 * records to the adapter, and 1001 and 1004 end the refresh and load-more. Message 1005 adds the
 * image URLs of stored type-"15" messages to loadedIds, which drives the row badges.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.entities.PushMessage;

import java.util.List;

class HistoryRecordHandler2 extends Handler {
	final HistoryBabyRecordActivity activity;

	HistoryRecordHandler2(HistoryBabyRecordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1001:
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
			break;
		case 1002:
			// pageIndex is raised before the request, so starting from page 1 the call asks for
			// page 2.
			activity.pageIndex += 1;
			activity.serverDao.getBabyRecordList(
					String.valueOf(activity.pageIndex), activity.babyId,
					activity.classId, activity.userId, activity.session,
					activity.requestListener);
			break;
		case 1005:
			List<PushMessage> mList = DbMessageDao.getInstance(activity)
					.getMessagesByType("15");
			for (int j = 0; j < mList.size(); j++) {
				PushMessage pm = mList.get(j);
				activity.loadedIds.add(pm.imgurl);
			}
			activity.adapter.notifyDataSetChanged();
			break;
		case 1003:
			activity.adapter.setData(activity.records);
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
			break;
		case 1004:
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
			break;
		}
	}

}
