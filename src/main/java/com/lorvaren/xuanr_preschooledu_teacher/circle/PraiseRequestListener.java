/*
 * Reports the outcome of a praise through the handler's 1003 toast. On failure no toast appears
 * when the reply or its description is null.
 */
package com.lorvaren.xuanr_preschooledu_teacher.circle;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

import java.util.Map;

/**
 * 点赞的结果（界面上已经加了一）：成功提示“赞 +1”，失败提示原因
 */
class PraiseRequestListener implements ServerDao.RequestListener {
	final ClassExchangeInfoActivity activity;

	PraiseRequestListener(ClassExchangeInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestListener(Map result) {
		if (result != null && "0000".equals(result.get("ERRORCODE"))) {
			activity.handler.obtainMessage(1003, "赞 +1").sendToTarget();
		} else {
			activity.handler.obtainMessage(1003, result == null ? null : result.get("ERRORDESTRIPTION")).sendToTarget();
		}
	}
}
