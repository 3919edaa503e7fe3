/*
 * When message 1001 arrives, recomputes the three badge flags on HomeInteractiveActivity from the
 * messages stored in DbMessageDao, then has the activity redraw its tab badges. Type "13" drives
 * hasHomeLifeBadgeTab, "15" drives hasHomeLifeBadge and "14" drives hasRecommendBadge.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;

import java.util.List;

class HomeInteractiveHandler extends Handler {
	final HomeInteractiveActivity activity;

	HomeInteractiveHandler(HomeInteractiveActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("rawtypes")
	public void handleMessage(Message message) {
		List list1;
		List list2;
		List list3;
		switch (message.what) {
		default:
			break;

		case 1001:
			list1 = DbMessageDao.getInstance(activity).getMessagesByType("13");
			list2 = DbMessageDao.getInstance(activity).getMessagesByType("15");
			list3 = DbMessageDao.getInstance(activity).getMessagesByType("14");
			// The three branches come down to each flag being 1 when its type has at least one
			// stored message, and 0 otherwise. For example, sizes 2, 0 and 1 give tab 1, home life
			// 0 and recommend 1.
			if (list1.size() > 0 && list2.size() > 0 && list3.size() > 0) {
				activity.hasHomeLifeBadgeTab = 1;
				activity.hasHomeLifeBadge = 1;
				activity.hasRecommendBadge = 1;
			} else if (list1.size() > 0 || list2.size() > 0 || list3.size() > 0) {
				if (list1.size() > 0) {
					activity.hasHomeLifeBadgeTab = 1;
				} else {
					activity.hasHomeLifeBadgeTab = 0;
				}
				
				if (list2.size() > 0) {
					activity.hasHomeLifeBadge = 1;
				} else {
					activity.hasHomeLifeBadge = 0;
				}

				if (list3.size() > 0) {
					activity.hasRecommendBadge = 1;
				} else {
					activity.hasRecommendBadge = 0;
				}
			} else {
				activity.hasHomeLifeBadgeTab = 0;
				activity.hasHomeLifeBadge = 0;
				activity.hasRecommendBadge = 0;
			}
			
			// Called only after all three flags are set, so the redraw sees them in a consistent
			// state.
			activity.updateTabBadges();
			
			break;
		}

	}
}
