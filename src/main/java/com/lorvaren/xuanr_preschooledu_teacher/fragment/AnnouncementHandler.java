package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;

class AnnouncementHandler extends Handler {

	final AnnouncementFragment fragment;

	AnnouncementHandler(AnnouncementFragment frag) {
		fragment = frag;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1001:
			fragment.listView.stopLoadMore();
			fragment.listView.stopRefresh();
			break;
		case 1002:
			fragment.messages = DbMessageDao.getInstance(fragment.getActivity())
					.getMessagesByType("5", "6");
			fragment.listener.onAnnouncementNumChangeListener(DbMessageDao
					.getInstance(fragment.getActivity())
					.getMessagesByTypeAndState("5", "6", "0").size());
			fragment.adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}

	}
}
