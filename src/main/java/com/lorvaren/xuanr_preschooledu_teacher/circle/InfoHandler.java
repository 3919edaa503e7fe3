/*
 * Applies request results on the handler's thread. For 1002 it builds the new comment's map from
 * fields the activity set before sending, appends it to the adapter, and raises the comment count
 * shown on screen.
 */
package com.lorvaren.xuanr_preschooledu_teacher.circle;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 1001 评论列表到了（obj），1002 刚发的评论发表成功，1003 提示（obj 文字）
 */
class InfoHandler extends Handler {
	final ClassExchangeInfoActivity activity;

	InfoHandler(ClassExchangeInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			activity.commentAdapter.setData((List) msg.obj);
			break;
		case 1002:
			Map comment = new HashMap();
			comment.put("id", activity.pendingId);
			comment.put("author_id", activity.userId);
			comment.put("name", activity.nickName);
			comment.put("pic", activity.headPicture);
			// The time comes from the device clock and is formatted as yyyy-MM-dd HH:mm:ss.
			comment.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			comment.put("contenttype", String.valueOf(activity.sendType));
			comment.put("content", activity.pendingContent);
			activity.commentAdapter.add(comment);
			activity.commentCount++;
			activity.commentCountText.setText(String.valueOf(activity.commentCount));
			// Only a text send (sendType 1) clears the input box; a voice send leaves any typed
			// text in place.
			if (activity.sendType == 1) {
				activity.inputEdit.setText("");
			}
			break;
		case 1003:
			if (msg.obj != null) {
				Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
