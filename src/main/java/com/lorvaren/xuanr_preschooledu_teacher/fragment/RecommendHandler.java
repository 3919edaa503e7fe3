package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;

class RecommendHandler extends Handler {

	final RecommendFragment fragment;

	RecommendHandler(RecommendFragment frag) {
		fragment = frag;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1001:
			fragment.recommendList.stopLoadMore();
			fragment.recommendList.stopRefresh();
			break;
		case 1002:
			fragment.recommendMessages = DbMessageDao.getInstance(
					fragment.getActivity()).getMessagesByType("2");
			fragment.recommendListener.onRecommendNumChanged(DbMessageDao
					.getInstance(fragment.getActivity())
					.getMessagesByTypeAndState("2", "0").size());
			fragment.recommendAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}

	}

}
