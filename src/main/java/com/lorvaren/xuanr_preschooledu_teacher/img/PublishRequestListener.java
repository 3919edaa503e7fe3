package com.lorvaren.xuanr_preschooledu_teacher.img;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

import java.util.Map;

/**
 * 发表话题请求的监听：在请求线程上回调，结果交给界面的Handler
 */
class PublishRequestListener implements ServerDao.RequestListener {
	final PublishedActivity activity;

	PublishRequestListener(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestListener(Map data) {
		String text = data == null ? null : (String) data.get("ERRORDESTRIPTION");
		if (data != null && "0000".equals(data.get("ERRORCODE"))) {
			activity.handler.obtainMessage(1001, text).sendToTarget();
		} else {
			activity.handler.obtainMessage(1002, text).sendToTarget();
		}
	}
}
