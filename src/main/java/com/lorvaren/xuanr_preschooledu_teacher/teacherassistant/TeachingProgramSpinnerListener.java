/*
 * When the week spinner changes, requests the teaching plan list for that week of the fragment's
 * current year and month. The reply goes to the fragment's request listener.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.view.View;
import android.widget.AdapterView;

class TeachingProgramSpinnerListener implements AdapterView.OnItemSelectedListener {
    final TeachingProgramFragment fragment;

    TeachingProgramSpinnerListener(TeachingProgramFragment fragment){
        this.fragment = fragment;
    }
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Spinner positions start at 0 and weeks at 1, so position 2 means week 3. The check skips
		// the request when the selected week is already the current one.
		if (this.fragment.currentWeek != this.fragment.weekSpinner.getSelectedItemPosition() + 1) {
			this.fragment.currentWeek = this.fragment.weekSpinner.getSelectedItemPosition() + 1;
			this.fragment.serverDao.getTeacherPlanListInfo(this.fragment.userId, this.fragment.session, this.fragment.formatYearMonth(this.fragment.currentYear, this.fragment.currentMonth), "" + this.fragment.currentWeek, this.fragment.requestListener);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
