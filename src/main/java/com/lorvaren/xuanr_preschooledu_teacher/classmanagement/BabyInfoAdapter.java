/*
 * Supplies Class_babyinfo_List's rows to a list view, but keeps no rows of its own: it reads and
 * replaces the activity's detailList, where each row is a list of strings. getView inflates the
 * row layout only for new views and caches the six text views in a ViewHolder tag. It then fills
 * each view from one of the row's strings 0 to 5 through a formatted string resource.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

class BabyInfoAdapter extends BaseAdapter {
	final Class_babyinfo_List activity;
	private LayoutInflater inflater;

	BabyInfoAdapter(Class_babyinfo_List class_babyinfo_List) {
		activity = class_babyinfo_List;
		inflater = LayoutInflater.from(class_babyinfo_List);
	}

	/**
	 * A null list is ignored and the current rows stay. Otherwise a shallow clone is stored, so
	 * later changes to the caller's outer list do not touch the rows shown, while the inner row
	 * lists are still shared.
	 */
	public void setData(ArrayList list) {
		if (list != null) {
			@SuppressWarnings("unchecked")
			ArrayList<List<String>> slist = (ArrayList<List<String>>)list;
			activity.detailList = (ArrayList<List<String>>) slist.clone();
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// Zero rows while detailList is still null, so the list can be attached before any data
		// arrives.
		return (activity.detailList == null) ? 0 : activity.detailList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh view pays for inflation and the six lookups; a recycled view gets its
		// holder back from its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.class_baby_info_list, null);
			holder = new ViewHolder(activity);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.baby_info_list_name);
			holder.genderView = (TextView) convertView
					.findViewById(R.id.baby_info_list_gender);
			holder.birthdayView = (TextView) convertView
					.findViewById(R.id.baby_info_list_birthday);
			holder.ageView = (TextView) convertView
					.findViewById(R.id.baby_info_list_age);
			holder.parentView = (TextView) convertView
					.findViewById(R.id.baby_info_list_parent);
			holder.phoneView = (TextView) convertView
					.findViewById(R.id.baby_info_list_phone);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String nameText = activity.getString(R.string.baby_info_textview_name,
				activity.detailList.get(position).get(0));
		holder.nameView.setText(nameText);
		String genderText = activity.getString(
				R.string.baby_info_textview_gender, activity.detailList
						.get(position).get(1));
		holder.genderView.setText(genderText);
		// Field 2 goes through TimeFormatter.formatDate first; the other fields are inserted as
		// they are stored.
		String birthdayText = activity.getString(
				R.string.baby_info_textview_birthday, TimeFormatter
						.formatDate(activity.detailList.get(position).get(2)));
		holder.birthdayView.setText(birthdayText);
		String ageText = activity.getString(R.string.baby_info_textview_age,
				activity.detailList.get(position).get(3));
		holder.ageView.setText(ageText);
		// The age text is still set, but the view is hidden on every row.
		holder.ageView.setVisibility(View.GONE);
		String parentText = activity.getString(
				R.string.baby_info_textview_parent, activity.detailList
						.get(position).get(4));
		holder.parentView.setText(parentText);
		String phoneText = activity.getString(R.string.baby_info_textview_phone,
				activity.detailList.get(position).get(5));
		holder.phoneView.setText(phoneText);
		return convertView;
	}

}
