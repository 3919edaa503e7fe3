/*
 * Backs the history record list with the activity's selectedRecords, one row per record. Each row
 * shows a title built from the record's year_month and week fields. Each row also shows a badge
 * when activity.isLoaded reports the record's key. setData replaces selectedRecords with a shallow
 * copy and redraws, while a null list leaves the current rows in place.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;

import java.util.ArrayList;
import java.util.List;

class HistoryRecordAdapter extends BaseAdapter {
	final HistoryBabyRecordActivity activity;

	LayoutInflater inflater;

	HistoryRecordAdapter(HistoryBabyRecordActivity activity) {
		super();
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
	}

	@Override
	public int getCount() {
		// A null selectedRecords counts as an empty list, so no rows are drawn before data
		// arrives.
		return activity.selectedRecords == null ? 0 : activity.selectedRecords.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.selectedRecords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = inflater.inflate(R.layout.item_history_baby_record, null);
		}
		TextView title = (TextView) v.findViewById(R.id.title);
		ImageView badge = (ImageView) v.findViewById(R.id.badge);

		List item = (List) activity.selectedRecords.get(position);

		String s = HistoryBabyRecordActivity.recordKey(item);
		if (activity.isLoaded(s)) {
			badge.setVisibility(View.VISIBLE);
		} else {
			badge.setVisibility(View.GONE);
		}
		// Field 1 is year_month and field 2 is the week number, and field 1 needs at least six
		// characters: "123456" with week "2" gives "1234年56月第2周学生档案".
		title.setText(((String) item.get(1)).substring(0, 4) + "年"
				+ ((String) item.get(1)).substring(4, 6) + "月第"
				+ (String) item.get(2) + "周学生档案");
		return v;
	}

	@SuppressWarnings("unchecked")
	public void setData(ArrayList data) {
		if (data != null) {
			activity.selectedRecords = (ArrayList) data.clone();
			this.notifyDataSetChanged();
		}
	}

}
