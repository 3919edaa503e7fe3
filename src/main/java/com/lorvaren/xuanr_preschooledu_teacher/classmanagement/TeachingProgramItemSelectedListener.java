/*
 * Requests the teaching plan for the week picked in the fragment's spinner, using the fragment's
 * current year and month. The reply goes to its requestListener.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.view.View;
import android.widget.AdapterView;

class TeachingProgramItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final TeachingProgramFragment fragment;

	TeachingProgramItemSelectedListener(
			TeachingProgramFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// Spinner positions start at 0 and weeks at 1, so position 2 means week 3. Selecting the
		// week already stored, including a first selection event that matches it, returns without
		// a request.
		if (this.fragment.week == this.fragment.weekSpinner
				.getSelectedItemPosition() + 1)
			return;
		this.fragment.week = (1 + this.fragment.weekSpinner
				.getSelectedItemPosition());
		this.fragment.serverDao
				.getTeacherPlanListInfo(this.fragment.userId,
						this.fragment.session,
						this.fragment.formatYearMonth(this.fragment.year,
								this.fragment.month), this.fragment.week + "",
						this.fragment.requestListener);
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
