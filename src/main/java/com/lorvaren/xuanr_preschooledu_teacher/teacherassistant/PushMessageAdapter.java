/*
 * Lists push messages from the fragment's messages list as rows with a name line and an ask-parent
 * button. getView reuses rows through a TalkViewHolder kept in the view's tag. It splits each
 * message's comefrom on the literal "$$" and binds a new AskParentClickListener with that message
 * and its parts on every call, so a reused button never keeps the previous row's listener.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.entities.PushMessage;

class PushMessageAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	TeacherTalkFragment fragment;

	@Override
	public int getCount()
	{
		// A null list counts as empty, so no rows show before messages is set.
		return fragment.messages == null ? 0 : fragment.messages.size();
	}

	@Override
	public Object getItem(int arg0)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TalkViewHolder holder;
		if (convertView == null)
		{
			if (this.inflater == null)
			{
				// The inflater is created once, lazily, from the first parent's context.
				this.inflater = LayoutInflater.from(parent.getContext());
			}
			convertView = this.inflater.inflate(R.layout.push_message_item, null);
			holder = new TalkViewHolder(this.fragment);

			holder.avatarView = ((ImageView) convertView.findViewById(R.id.headerImage));
			holder.nameView = ((TextView) convertView.findViewById(R.id.nameTextView));
			holder.actionButton = ((Button) convertView.findViewById(R.id.actionButton));

			convertView.setTag(holder);
		}
		else
		{
			holder = (TalkViewHolder) convertView.getTag();
		}

		PushMessage message = (PushMessage) this.fragment.messages.get(position);

		// comefrom holds "name$$extra"
		String[] comeFrom = message.comefrom.split("\\$\\$");

		// With fewer than two parts, for example when comefrom has no "$$", the row shows the
		// error text, and the click listener returns without asking anything.
		if (comeFrom.length >= 2) {
			holder.nameView.setText(comeFrom[0] + "要过生日了！");
		} else {
			holder.nameView.setText("消息错误!");
		}

		String state = message.state;

		// State "0" enables the button with the normal background and "1" disables it with the
		// greyed one; any other value changes neither.
		if ("0".equals(state)) {
			holder.actionButton.setClickable(true);
			holder.actionButton.setBackgroundResource(R.drawable.ask_parent_button_bg);
		}
		else if ("1".equals(state)) {
			holder.actionButton.setClickable(false);
			holder.actionButton.setBackgroundResource(R.drawable.ask_parent_button_bg_disable);
		}

		holder.actionButton.setOnClickListener(new AskParentClickListener(this, message, comeFrom));

		return convertView;
	}
}
