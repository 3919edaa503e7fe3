/*
 * Result codes from the circle-list listeners arrive here and are handled on this handler's looper
 * thread, not the network thread. Each case reads or rewrites fields of the shared
 * ClassExchangeActivity: its list view, adapter, circleItems and imageUrls.
 */
package com.lorvaren.xuanr_preschooledu_teacher.circle;

import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.entities.PushMessage;

import java.util.List;

/**
 * Handles codes posted by the listeners: 1003 after a list loads, 1004 on failure, and 1006 after
 * a praise. Every code except 1007 ends the list view's refresh and load-more.
 */
class ClassExchangeHandler extends Handler {

	final ClassExchangeActivity activity;

	ClassExchangeHandler(final ClassExchangeActivity acty) {
		activity = acty;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1001:
			activity.classListView.stopRefresh();
			activity.classListView.stopLoadMore();
			break;

		case 1003:
			// Runs before setData so that stale messages are cleaned before the adapter receives
			// the circleItems list just replaced by ClassExchangeLoadListener.
			activity.cleanStaleMessages();
			activity.adapter.setData(activity.circleItems);
			activity.classListView.stopRefresh();
			activity.classListView.stopLoadMore();
			break;
		case 1004:
			activity.classListView.stopRefresh();
			activity.classListView.stopLoadMore();

			break;

		case 1006:
			activity.classListView.stopRefresh();
			activity.classListView.stopLoadMore();
			break;
		case 1007:
			// Clearing first rebuilds the list from scratch, so repeated 1007 messages do not
			// append duplicate URLs.
			activity.imageUrls.clear();
			// Each stored message is cast to PushMessage; an element of any other type would throw
			// ClassCastException here.
			final List messageList = DbMessageDao.getInstance(activity)
					.getMessagesByType("9");
			for (int i = 0; i < messageList.size(); i++) {
				final PushMessage message = (PushMessage) messageList.get(i);
				activity.imageUrls.add(message.imgurl);
			}
			activity.adapter.notifyDataSetChanged();
			break;
		}
	}

}
