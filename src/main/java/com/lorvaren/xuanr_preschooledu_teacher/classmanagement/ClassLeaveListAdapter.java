/*
 * Binds the fragment's leaveItems rows to class_leave_list_item views. Each row is a List: column
 * 1 is the name shown before the leave suffix, column 6 is a time string passed through
 * TimeFormatter, and column 7 is the reply flag that picks the status text and colour. The adapter
 * keeps no data of its own; setList copies rows into the fragment, and ClassLeaveListHandler calls
 * it with leaveList.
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

class ClassLeaveListAdapter extends BaseAdapter {
	final ClassLeaveListFragment fragment;
	LayoutInflater inflater;

	ClassLeaveListAdapter(ClassLeaveListFragment fragment) {
		this.fragment = fragment;
		this.inflater = LayoutInflater.from(fragment
				.getActivity());
	}

	public int getCount() {
		if (this.fragment.leaveItems == null)
			return 0;
		return this.fragment.leaveItems.size();
	}

	public Object getItem(int position) {
		return this.fragment.leaveItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public void setList(ArrayList<List<Object>> list) {
		if (list != null) {
			// This is a shallow clone, so later changes to leaveList, such as the request
			// listener's addAll, show only after setList runs again.
			this.fragment.leaveItems = ((ArrayList) list.clone());
			notifyDataSetChanged();
		} else {
			this.fragment.leaveItems.clear();
			notifyDataSetChanged();
		}
	}

	public View getView(int position, View view, ViewGroup parent) 
	{
		// A fresh view and holder are inflated on every call, and the recycled view passed in is
		// discarded.
		view = this.inflater.inflate(R.layout.class_leave_list_item, null);
		ClassLeaveViewHolder viewHolder = new ClassLeaveViewHolder(this.fragment);
		viewHolder.titleText = ((TextView) view.findViewById(R.id.content));
		viewHolder.statusText = ((TextView) view.findViewById(R.id.status));
		viewHolder.dateText = ((TextView) view.findViewById(R.id.time));
		view.setTag(viewHolder);
		List leave=(List) this.fragment.leaveItems.get(position);
		viewHolder.titleText.setText((String) leave.get(1)+"请假");
		String time=TimeFormatter.getInstance().formatTime((String)leave.get(6));
		viewHolder.dateText.setText(time);

		if("N".equals(leave.get(7)))//leave.get(7)是否回复
		{
			viewHolder.statusText.setText("请回复");
			viewHolder.statusText.setTextColor(fragment.getResources().getColor(R.color.orange));
		}
		else
		{
			viewHolder.statusText.setText("已回复");
			viewHolder.statusText.setTextColor(fragment.getResources().getColor(R.color.gray));
		}
		return view;
	}
}
