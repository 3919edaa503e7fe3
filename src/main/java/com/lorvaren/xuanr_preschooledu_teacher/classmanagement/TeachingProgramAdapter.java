/*
 * Binds TeachingProgramFragment's planRows to class_management_program_item rows, each showing a
 * time range and a content line. Columns 3 and 4 hold the start and end times as digit strings,
 * and columns 5 and 6 fill the content line. getItem returns null, so row data is read straight
 * from planRows.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;

import java.util.ArrayList;
import java.util.List;

class TeachingProgramAdapter extends BaseAdapter {
	final TeachingProgramFragment fragment;
	private LayoutInflater inflater;

	TeachingProgramAdapter(TeachingProgramFragment fragment) {
		this.fragment = fragment;
		this.inflater = LayoutInflater.from(fragment
				.getActivity());
	}

	public int getCount() {
		if (this.fragment.planRows != null)
			return this.fragment.planRows.size();
		return 0;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public void setList(ArrayList<List<Object>> list) {
		if (list != null) {
			// This is a shallow clone. A null list leaves the old rows in place.
			this.fragment.planRows = ((ArrayList) list.clone());
			notifyDataSetChanged();
		}
	}

	public View getView(int position, View view, ViewGroup parent) {
		TeachingProgramViewHolder holder;
		if (view == null) {
			view = this.inflater.inflate(
					R.layout.class_management_program_item, null);
			holder = new TeachingProgramViewHolder(this.fragment);
			holder.timeText = ((TextView) view.findViewById(R.id.time));
			holder.contentText = ((TextView) view
					.findViewById(R.id.program_content));
			view.setTag(holder);
		} else {
			holder = (TeachingProgramViewHolder) view.getTag();
		}
		// Inserts a colon after the first two characters, so "0830" becomes "08:30". A value
		// shorter than two characters throws StringIndexOutOfBoundsException.
		String startTime = ((String) ((List) this.fragment.planRows.get(position))
				.get(3)).substring(0, 2) + ":"
				+ ((String) ((List) this.fragment.planRows.get(position))
						.get(3)).substring(2);
		String endTime = ((String) ((List) this.fragment.planRows.get(position))
				.get(4)).substring(0, 2) + ":"
				+ ((String) ((List) this.fragment.planRows.get(position))
						.get(4)).substring(2);
		// The format string takes two arguments, here the start and end, for example "08:30" and
		// "09:15".
		String timeStr = this.fragment.getString(R.string.format_progrom_time,
				new Object[] { startTime, endTime });
		holder.timeText.setText(timeStr);

		// Columns 5 and 6 go through the same two-argument format resource as the times.
		String contentStr = this.fragment.getString(R.string.format_progrom_time, new Object[]{((List) this.fragment.planRows.get(position)).get(5), ((List) this.fragment.planRows.get(position)).get(6)});
		holder.contentText.setText(contentStr);
		return view;
	}
}
