/*
 * Binds the AnnouncementFragment's messages list of PushMessage entries to rows of the
 * item_disabled_list layout, reading the list from the fragment on every call. Each row view is
 * inflated once and then reused, with an AnnouncementViewHolder kept in the view's tag so the
 * child views are looked up only once.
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

//公告
class AnnouncementAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	final AnnouncementFragment owner;

	AnnouncementAdapter(AnnouncementFragment fragment) {
		super();
		owner = fragment;

		inflater = LayoutInflater.from(owner.getActivity());
	}

	public int getCount() {

		int v = 0;
		// A null messages list counts as empty, so no rows show until the fragment has a list.
		if (owner.messages != null)
			v = owner.messages.size();
		else
			v = 0;

		return v;
	}

	public Object getItem(int position) {

		return null;
	}

	public long getItemId(int position) {

		return (long) position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		PushMessage message = null;
		AnnouncementViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_disabled_list, null);
			holder = new AnnouncementViewHolder(owner);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_icon);
			holder.title = (TextView) convertView.findViewById(R.id.announcement_title);
			convertView.setTag(holder);
		} else
		{
			holder = (AnnouncementViewHolder) convertView.getTag();
		}

		message = (PushMessage) owner.messages.get(position);

		holder.title.setText(message.title);
		// Both branches are needed because a reused row keeps the icon visibility of its previous
		// message; state "0" shows the icon.
		if ("0".equals(message.state))
		{
			holder.icon.setVisibility(View.VISIBLE);
		} else
		{
			holder.icon.setVisibility(View.GONE);
		}

		return convertView;

	}

}
