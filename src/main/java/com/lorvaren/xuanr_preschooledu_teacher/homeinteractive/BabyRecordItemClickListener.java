/*
 * Toggles a class row's selected flag in itemList when the row is tapped, then redraws the list so
 * the adapter shows the new state.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.view.View;
import android.widget.AdapterView;

class BabyRecordItemClickListener implements AdapterView.OnItemClickListener {
	final BabyReordFragment fragment;

	BabyRecordItemClickListener(BabyReordFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ListViewAdapter.ViewHolder holder = (ListViewAdapter.ViewHolder) view.getTag();
		// The list view's position is one ahead of itemList, so tapping position 1 flips
		// itemList.get(0).
		if (!fragment.itemList.get(position - 1)) {
			fragment.itemList.set(position - 1, true);
		} else {
			fragment.itemList.set(position - 1, false);
		}
		fragment.adapter.notifyDataSetChanged();
	}

}
