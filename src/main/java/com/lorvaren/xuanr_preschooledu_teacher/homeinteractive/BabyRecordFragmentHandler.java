/*
 * Runs on the fragment's handler to apply the results of background work to the class list view.
 * Message 1003 passes classList and itemList to the adapter, and 1001 and 1004 only end the
 * refresh and load-more. Message 1005 reads stored push messages of type "15" to build the record
 * and pending highlight lists. Unknown codes are ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.entities.PushMessage;

import java.util.List;

class BabyRecordFragmentHandler extends Handler {
	final BabyReordFragment fragment;

	BabyRecordFragmentHandler(BabyReordFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1001:
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;
		case 1005:
			List<PushMessage> mList = DbMessageDao
					.getInstance(fragment.getActivity()).getMessagesByType("15");
			for (int j = 0; j < mList.size(); j++) {
				PushMessage pm = mList.get(j);
				// comefrom holds two parts split on a literal "$$". The first part goes to
				// recordList and the second to pendingList; a message without both is skipped.
				String[] context = pm.comefrom.split("\\$\\$");
				if (context.length < 2) {
					continue;
				}
				fragment.recordList.add(context[0]);
				fragment.pendingList.add(context[1]);
			}
			// Both lists go to the adapter together, then notifyDataSetChanged redraws the rows
			// with the new highlights.
			fragment.adapter.setHighlightLists(fragment.recordList, fragment.pendingList);
			fragment.adapter.notifyDataSetChanged();
			break;
		case 1003:
			fragment.adapter.setData(fragment.classList, fragment.getActivity(),
					fragment.itemList, 1);
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;
		case 1004:
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;
		}
	}

}
