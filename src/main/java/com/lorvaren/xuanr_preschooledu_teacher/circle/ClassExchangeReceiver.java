/*
 * Reacts to any broadcast it receives, whatever its action. It posts 1007 so the activity's
 * handler rereads its marks, then asks for the circle's topic list again using circleId, type "2"
 * and the stored user and session.
 */
package com.lorvaren.xuanr_preschooledu_teacher.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 发表了新话题（"quanzi-action-name"）或推送来了新话题（"circle-action-name"）：
 * 重读未读标记并重新加载话题列表
 */
class ClassExchangeReceiver extends BroadcastReceiver {
	final ClassExchangeActivity activity;

	ClassExchangeReceiver(ClassExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.handler.sendEmptyMessage(1007);
		activity.serverDao.teacherclasscircleinfo(activity.circleId, "2", activity.userId, activity.session,
				activity.circleInfoListener);
	}
}
