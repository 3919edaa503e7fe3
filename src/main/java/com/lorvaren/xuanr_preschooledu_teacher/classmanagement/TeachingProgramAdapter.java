package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the rows in planRows. Columns 3 and 4 are start and end times, and columns 5 and 6 fill
 * the content line.
 */
class TeachingProgramAdapter extends BaseAdapter {
	final TeachingProgramFragment fragment;
	private LayoutInflater inflater;

	TeachingProgramAdapter(TeachingProgramFragment paramTeachingProgramFragment) {
		this.fragment = paramTeachingProgramFragment;
		this.inflater = LayoutInflater.from(paramTeachingProgramFragment
				.getActivity());
	}

	public int getCount() {
		if (this.fragment.planRows != null)
			return this.fragment.planRows.size();
		return 0;
	}

	/**
	 * Always returns null, so callers must read planRows directly.
	 */
	public Object getItem(int paramInt) {
		return null;
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	/**
	 * A null list is ignored and the old rows stay. The list is shallow-copied, so later edits to
	 * the caller's list appear only after another setList.
	 */
	public void setList(ArrayList<List<Object>> paramArrayList) {
		if (paramArrayList != null) {
			this.fragment.planRows = ((ArrayList) paramArrayList.clone());
			notifyDataSetChanged();
		}
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		TeachingProgramViewHolder holder;
		if (paramView == null) {
			paramView = this.inflater.inflate(
					R.layout.class_management_program_item, null);
			holder = new TeachingProgramViewHolder(this.fragment);
			holder.timeText = ((TextView) paramView.findViewById(R.id.time));
			holder.contentText = ((TextView) paramView
					.findViewById(R.id.program_content));
			paramView.setTag(holder);
		} else {
			holder = (TeachingProgramViewHolder) paramView.getTag();
		}
		// Times are stored as "HHmm" strings, so "0830" becomes "08:30". Any string shorter than
		// two characters throws here.
		String startTime = ((String) ((List) this.fragment.planRows.get(paramInt))
				.get(3)).substring(0, 2) + ":"
				+ ((String) ((List) this.fragment.planRows.get(paramInt))
						.get(3)).substring(2);
		String endTime = ((String) ((List) this.fragment.planRows.get(paramInt))
				.get(4)).substring(0, 2) + ":"
				+ ((String) ((List) this.fragment.planRows.get(paramInt))
						.get(4)).substring(2);
		String timeStr = this.fragment.getString(R.string.format_progrom_time,
				new Object[] { startTime, endTime });
		holder.timeText.setText(timeStr);

		// Uses the same format string as the time line, filled with columns 5 and 6.
		String contentStr = this.fragment.getString(R.string.format_progrom_time, new Object[]{((List) this.fragment.planRows.get(paramInt)).get(5), ((List) this.fragment.planRows.get(paramInt)).get(6)});
		holder.contentText.setText(contentStr);
		return paramView;
	}
}
