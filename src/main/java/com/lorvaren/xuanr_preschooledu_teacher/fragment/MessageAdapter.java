/*
 * Shows the MessageFragment's messages list of PushMessage entries, which MessageHandler reloads
 * from the database, as item_round rows. Views are inflated once and reused through a
 * MessageViewHolder kept in the row's tag. Each bind reads the message at that position directly
 * from the fragment.
 */
package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.entities.PushMessage;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader;

//消息适配器
class MessageAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final MessageFragment owner;

	MessageAdapter(MessageFragment fragment) {

		super();
		this.owner = fragment;
		inflater = LayoutInflater.from(owner.getActivity());
	}

	@Override
	public int getCount() {

		// A null list reads as zero rows.
		return owner.messages == null ? 0 : owner.messages.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return (long) position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PushMessage message;
		MessageViewHolder holder;

		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_round, null);
			holder = new MessageViewHolder(owner);
			holder.badgeView = (ImageView) convertView.findViewById(R.id.badge_view);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.item_icon);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_title);
			holder.contentView = (TextView) convertView.findViewById(R.id.item_subtitle);
			holder.countView = (TextView) convertView.findViewById(R.id.item_badge);
			holder.timeView = (TextView) convertView.findViewById(R.id.item_summary);
			convertView.setTag(holder);
		} else
		{
			holder = (MessageViewHolder) convertView.getTag();
		}

		message = (PushMessage) owner.messages.get(position);

		// badgeView gets the image from imgurl, and countView gets the datetime text.
		ImageLoader.getInstance(owner.getActivity()).displayImage(holder.badgeView, message.imgurl);
		holder.titleView.setText(message.title);
		holder.contentView.setText(message.content);
		holder.countView.setText(message.datetime);
		// Only type "0" messages show the "来自：" prefix followed by comefrom; other types hide that
		// view.
		if ("0".equals(message.type))
		{
			holder.timeView.setText("来自：" + message.comefrom);
			holder.timeView.setVisibility(View.VISIBLE);
		} else
		{
			holder.timeView.setVisibility(View.GONE);
		}

		// State "0" shows avatarView. Both branches of each check are needed because a reused row
		// keeps the visibility set for its last message.
		if ("0".equals(message.state))
		{
			holder.avatarView.setVisibility(View.VISIBLE);
		} else
		{
			holder.avatarView.setVisibility(View.GONE);
		}

		return convertView;

	}

}
