/*
 * For message 1002, reloads the type "3" messages from the database into the fragment, refreshes
 * its adapter and calls showUnderConstructionNotice. Other codes are ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;

class TeacherTalkHandler extends Handler {

    final TeacherTalkFragment fragment;
    TeacherTalkHandler(TeacherTalkFragment fragment){this.fragment=fragment;}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1002:
				// The fragment's list is replaced as a whole on each reload, not merged.
				this.fragment.messages = DbMessageDao.getInstance(this.fragment.getActivity()).getMessagesByType("3");
				this.fragment.adapter.notifyDataSetChanged();
				this.fragment.showUnderConstructionNotice();
				break;

		default:
			break;
		}
	}
}
