/*
 * Groups the avatar, title, time, content, count and badge views used to draw one message item,
 * and keeps the MessageFragment passed to its constructor. The view fields start null and are set
 * by whoever builds the holder.
 */
package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class MessageViewHolder {

	public ImageView avatarView;
	
	public TextView titleView;
	
	public TextView timeView;
	
	public TextView contentView;
	
	public TextView countView;
	
	public ImageView badgeView;

	final MessageFragment messageFragment;
	
	MessageViewHolder(MessageFragment fragment) {
		messageFragment = fragment;
	}
}
