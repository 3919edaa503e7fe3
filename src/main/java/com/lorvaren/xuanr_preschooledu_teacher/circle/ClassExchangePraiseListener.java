/*
 * Handles the praise request result for ClassExchangeActivity. A missing result or an ERRORCODE
 * other than "0000" posts 1004 and toasts the server's description. Success posts 1006, which ends
 * the list view's refresh and load-more.
 */
package com.lorvaren.xuanr_preschooledu_teacher.circle;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

import java.util.Map;

/**--------------点赞监听--------------------*/
	
	class ClassExchangePraiseListener implements ServerDao.RequestListener {

		final ClassExchangeActivity activity;
		

		ClassExchangePraiseListener(final ClassExchangeActivity acty) {
			activity = acty;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void requestListener(Map result) {
			if (result == null || !result.get("ERRORCODE")
					.equals("0000")) {
				final String msg = result == null ? null : (String) result.get("ERRORDESTRIPTION");
				activity.handler
						.sendEmptyMessage(1004);
				if (msg != null) {
					ServerDao.showToast(activity, msg, Toast.LENGTH_SHORT);
				}
			} else {
				final String msg = (String) result.get("ERRORDESTRIPTION");
				activity.handler
						.sendEmptyMessage(1006);
				// The description is only tested for presence; the toast always shows the fixed
				// text 赞 +1.
				if (msg != null) {
					ServerDao.showToast(activity, "赞 +1", Toast.LENGTH_SHORT);
				}

			}
		}
	}
