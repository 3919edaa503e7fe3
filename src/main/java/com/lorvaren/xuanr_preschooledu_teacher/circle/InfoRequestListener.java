/*
 * Forwards the comment list reply to the handler. On success, SUCCESSFULINFO becomes the obj of
 * 1001 for setData, which turns null into an empty list. On failure it posts 1003 with the error
 * text, and the handler skips the toast when that text is null.
 */
package com.lorvaren.xuanr_preschooledu_teacher.circle;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

import java.util.Map;

/**
 * 话题的评论列表（TEACHER-HUATILEINFO）。应答的 SUCCESSFULINFO 是评论列表，每条评论：
 * id, author_id, name, pic 头像, time, contenttype（"1" 文字，"2" 语音）, content（文字，或语音MP3的Base64）
 */
class InfoRequestListener implements ServerDao.RequestListener {
	final ClassExchangeInfoActivity activity;

	InfoRequestListener(ClassExchangeInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestListener(Map result) {
		if (result != null && "0000".equals(result.get("ERRORCODE"))) {
			activity.handler.obtainMessage(1001, result.get("SUCCESSFULINFO")).sendToTarget();
		} else {
			activity.handler.obtainMessage(1003, result == null ? null : result.get("ERRORDESTRIPTION")).sendToTarget();
		}
	}
}
