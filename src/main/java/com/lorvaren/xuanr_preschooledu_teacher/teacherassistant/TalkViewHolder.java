/*
 * Holds the name text, action button and avatar image of one TeacherTalkFragment row, along with
 * the fragment it belongs to.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class TalkViewHolder {
	TalkViewHolder(TeacherTalkFragment teachertalkfragment) {
		this.teachertalkfragment = teachertalkfragment;
	}

	final TeacherTalkFragment teachertalkfragment;
	public TextView nameView;
	public Button actionButton;
	public ImageView avatarView;
}
