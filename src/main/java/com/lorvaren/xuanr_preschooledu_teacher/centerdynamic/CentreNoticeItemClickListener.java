/*
 * Opens the detail screen for a tapped notice and sets that notice's stored message state to "1".
 */
package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.entities.ActivityMessage;

/**
 * 
 * 园所通知列表点击事件
 * 
 */
class CentreNoticeItemClickListener implements AdapterView.OnItemClickListener {
	final CentreNoticeFragment fragment;
	CentreNoticeItemClickListener(CentreNoticeFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.getActivity(),
				CentreNoticeDetailActivity.class);
		// Position counts one row ahead of cachedNotices, so position 1 maps to index 0; element 1
		// of a row is the id sent as "id".
		intent.putExtra("id", fragment.cachedNotices.get(position-1).get(1));
		fragment.startActivity(intent);
		
		//更新缓存中的消息为已读状态,并修改对应的item的提醒信息显示
		DbMessageDao dbDao = DbMessageDao.getInstance(fragment.getActivity());
		// Notice keys carry an "N" prefix, so notice and activity records sharing one store don't
		// collide; for example, id "17" gives "N17", not "A17".
		String activityID = "N"+fragment.cachedNotices.get(position-1).get(1);
		ActivityMessage activityMessage = dbDao.getActivityMessages(activityID);
		activityMessage.state = "1";
		dbDao.updateActivityMessage(activityMessage);
		// Redraws the rows after the stored state changes.
		fragment.adapter.notifyDataSetChanged();
	}

}
