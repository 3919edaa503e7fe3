package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 发表话题结果的处理：1001 发表成功，通知班级圈刷新并关闭界面；1002 发表失败，可以再次发送
 */
class PublishHandler extends Handler {
	final PublishedActivity activity;

	PublishHandler(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				activity.progressDialog = null;
			}
			if (msg.obj != null) {
				Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			}
			// 班级圈列表收到这个广播后重新加载
			activity.sendBroadcast(new Intent("quanzi-action-name"));
			activity.finish();
			break;
		case 1002:
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				activity.progressDialog = null;
			}
			activity.sendLayout.setClickable(true);
			if (msg.obj != null) {
				Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
