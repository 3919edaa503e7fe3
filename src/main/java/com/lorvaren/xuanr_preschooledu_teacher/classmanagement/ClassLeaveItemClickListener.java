/*
 * Opens ClassLeaveInfoActivity for a tapped leave row and passes two extras: the row's LEAVEID
 * from column 5, and ISSURE, which is true unless column 7 is "N".
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class ClassLeaveItemClickListener implements AdapterView.OnItemClickListener {

	final ClassLeaveListFragment fragment;

	ClassLeaveItemClickListener(
			ClassLeaveListFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Rows are read at position - 1, so list position 1 maps to leaveList index 0. Unreplied
		// rows ("N") start the activity for a result with request code 1, so the fragment hears
		// back when the screen closes. Replied rows open it with plain startActivity.
		if("N".equals(((List)this.fragment.leaveList.get(position-1)).get(7))){
			Intent intent = new Intent(this.fragment.getActivity(), ClassLeaveInfoActivity.class);
			intent.putExtra("LEAVEID", (String)((List)this.fragment.leaveList.get(position-1)).get(5));
			intent.putExtra("ISSURE", false);
			this.fragment.startActivityForResult(intent, 1);
		}
		else{
			Intent intent = new Intent(this.fragment.getActivity(), ClassLeaveInfoActivity.class);
			intent.putExtra("LEAVEID", (String)((List)this.fragment.leaveList.get(position-1)).get(5));
			intent.putExtra("ISSURE", true);
			this.fragment.startActivity(intent);
		}
	}
}
