/*
 * Opens the detail screen for a tapped activity row and sets that activity's stored message state
 * to "1".
 */
package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.entities.ActivityMessage;

/**
 * 创建对组活动列表点击事件监听器
 * 
 * 
 */
class CentreActionItemClickListener implements AdapterView.OnItemClickListener {

	final CentreActionFragment fragment;

	CentreActionItemClickListener(CentreActionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(fragment.getActivity(),
				CentreActionDetailActivity.class);
		// Position counts one row ahead of topData, so a tap at position 1 reads topData index 0;
		// element 1 of a row is the id passed as "detailId".
		intent.putExtra("detailId", fragment.topData.get(position - 1).get(1));
		fragment.startActivity(intent);
		
		// 更新缓存中的消息为已读状态,并修改对应的item的提醒信息显示
		DbMessageDao dbDao = DbMessageDao
				.getInstance(fragment.getActivity());
		// Activity keys carry an "A" prefix, matching the records CentreActionListListener inserts
		// with state "0"; for example, id "17" becomes "A17".
		String activityID = "A" + fragment.topData.get(position - 1).get(1);
		ActivityMessage activityMessage = dbDao
				.getActivityMessages(activityID);
		activityMessage.state = "1";
		dbDao.updateActivityMessage(activityMessage);
		// Redraws the rows after the stored state changes.
		fragment.adapter.notifyDataSetChanged();
	}

}
