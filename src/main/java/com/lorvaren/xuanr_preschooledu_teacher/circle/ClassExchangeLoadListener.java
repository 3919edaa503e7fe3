/*
 * Handles the result of the circle-list request for ClassExchangeActivity. A missing result or an
 * ERRORCODE other than "0000" posts 1004 and toasts the server's description if one is present.
 * Success replaces circleItems, resets pendingList and posts 1003, so the handler rebinds the
 * adapter on its own thread.
 */
package com.lorvaren.xuanr_preschooledu_teacher.circle;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

import java.util.List;
import java.util.Map;

	class ClassExchangeLoadListener implements ServerDao.RequestListener {

		final ClassExchangeActivity activity;

		ClassExchangeLoadListener(final ClassExchangeActivity acty) {
			activity = acty;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void requestListener(Map result) {
			if (result == null || !result.get("ERRORCODE")//
					.equals("0000")) {
				final String msg = result == null ? null : (String) result.get("ERRORDESTRIPTION");
				activity.handler
						.sendEmptyMessage(1004);
				if (msg != null) {
					ServerDao.showToast(activity, msg, Toast.LENGTH_SHORT);
				}
			} else {
				activity.circleItems = (List) result.get("SUCCESSFULINFO");
				// pendingList is rebuilt with one false per item, so its indices line up with
				// circleItems. A null list leaves it empty.
				activity.pendingList.clear();
				if (activity.circleItems != null) {
					for (int i = 0; i < activity.circleItems.size(); i++) {
						activity.pendingList.add(false);
					}
				}
				activity.handler
						.sendEmptyMessage(1003);

			}
		}
	}
