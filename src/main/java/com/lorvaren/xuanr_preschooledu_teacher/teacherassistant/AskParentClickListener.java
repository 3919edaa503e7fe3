package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.view.View;

import com.lorvaren.xuanr_preschooledu_teacher.entities.PushMessage;

/**
 * Click handler for one row's button. It keeps the message and its split comefrom parts from the
 * time the row was bound.
 */
class AskParentClickListener implements View.OnClickListener {

	final PushMessageAdapter adapter;
	private final PushMessage message;
	private final String[] parts;

	AskParentClickListener(PushMessageAdapter adapter, PushMessage message,String[] parts) {
		this.adapter = adapter;
		this.message = message;
		this.parts = parts;
	}

	@Override
	public void onClick(View v)
	{
		// parts comes from the adapter's split of comefrom; a message without "$$" has fewer than
		// two and asks nothing.
		if (parts.length < 2) {
			return;
		}
		adapter.fragment.serverDao.TeacherAskParentMsg(adapter.fragment.userId, adapter.fragment.sessionId, this.message.imgurl, parts[0], parts[1],
				adapter.fragment.userName,new PushMessageListener(this,this.message));
	}
}
