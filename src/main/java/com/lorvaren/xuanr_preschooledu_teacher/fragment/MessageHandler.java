/*
 * Updates the message fragment on the handler's thread: 1001 ends the refresh and load-more
 * states, and 1002 reloads the list.
 */
package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;

class MessageHandler extends Handler {

	final MessageFragment owner;

	MessageHandler(MessageFragment fragment) {

		this.owner = fragment;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {
			case 1001: {
				owner.messageList.stopRefresh();
				owner.messageList.stopLoadMore();

				break;
			}

			case 1002: {

				// The list is replaced with the result of getMessagesByType("0", "1"). The
				// listener then gets the size of getMessagesByTypeAndState("0", "1", "0") before
				// the adapter redraws.
				owner.messages = DbMessageDao.getInstance(owner.getActivity()).getMessagesByType("0", "1");
				owner.messageListener.onMessageNumChangeListener(DbMessageDao.getInstance(owner.getActivity()).getMessagesByTypeAndState("0", "1", "0").size());
				owner.messageAdapter.notifyDataSetChanged();

				break;
			}
		}

	}

}
