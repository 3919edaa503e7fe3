/*
 * Turns the reply to a posted comment into a handler message. Success posts 1002, whose row is
 * built from the activity's pending fields. Any other reply posts 1003 with the error text, or
 * with null when no reply arrived.
 */
package com.lorvaren.xuanr_preschooledu_teacher.circle;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

import java.util.Map;

/**
 * 发表评论的结果：成功后把刚发的评论加到列表里
 */
class CommentRequestListener implements ServerDao.RequestListener {
	final ClassExchangeInfoActivity activity;

	CommentRequestListener(ClassExchangeInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestListener(Map result) {
		if (result != null && "0000".equals(result.get("ERRORCODE"))) {
			activity.handler.sendEmptyMessage(1002);
		} else {
			activity.handler.obtainMessage(1003, result == null ? null : result.get("ERRORDESTRIPTION")).sendToTarget();
		}
	}
}
