/*
 * Carries out the circle fragment's UI updates on the handler's thread, keyed by codes sent from
 * CircleRequestListener and CircleBroadcastReceiver. Code 1003 follows a successful list fetch: it
 * registers push tags and hands the accumulated messages to the adapter. Code 1004 follows a
 * failed fetch and, like 1001 and 1002, only ends the refresh and load-more states.
 */
package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.entities.PushMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

//圈子handler
class CircleHandler extends Handler {

	final CircleFragment owner;

	CircleHandler(CircleFragment owner) {

		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		int count = 0;
		switch (msg.what) {

			// 1005 counts stored type "9" messages, reports that count and rebuilds ids from each
			// sender for the unread badges.
			case 1005: {

				List<PushMessage> m = DbMessageDao.getInstance(owner.getActivity()).getMessagesByType("9");
				owner.listener.onCircleNumChangeListener(m.size());
				count = m.size();
				owner.ids.clear();
				for (int i = 0; i < count; i++) {
					PushMessage msg3 = m.get(i);
					owner.ids.add(msg3.comefrom);
				}
				// Redrawing makes each row call countOccurrences again now that ids has changed.
				owner.adapter.notifyDataSetChanged();
				break;
			}

			case 1003: {

				// The tag set holds the unit id, the unit id with "_teacher" appended, and each
				// circle id at position 5. The set drops repeats, so two entries for one circle
				// add one tag.
				HashSet set = new HashSet<String>();
				set.add(owner.unitId);
				set.add(owner.unitId + "_teacher");
				for (int i = 0; i < owner.messages.size(); i++) {
					List list2 = (List) owner.messages.get(i);
					set.add((String) list2.get(5));
				}
				// The user id serves as the alias; the callback only logs the result.
				JPushInterface.setAliasAndTags(owner.getActivity(), owner.userId, set, new CircleAliasTagCallback(this));
				owner.adapter.setItems(owner.messages);

				owner.listView.stopRefresh();
				owner.listView.stopLoadMore();
				break;
			}

			case 1001: {
				owner.listView.stopRefresh();
				owner.listView.stopLoadMore();
				break;
			}

			case 1002: {
				owner.listView.stopRefresh();
				owner.listView.stopLoadMore();
				break;
			}

			case 1004: {
				owner.listView.stopRefresh();
				owner.listView.stopLoadMore();
				break;
			}
		}

	}

}
