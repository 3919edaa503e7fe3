/*
 * Handles a month picked in TeachingProgramFragment's date dialog by moving the fragment's
 * calendar to that month. If the year or month really changed, it updates the title, rebuilds the
 * week spinner and requests that month's plans for week "1" through requestListener.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class TeachingProgramDateSetListener implements
		DatePickerDialog.OnDateSetListener {
	final TeachingProgramFragment fragment;

	TeachingProgramDateSetListener(
			TeachingProgramFragment fragment) {
		this.fragment = fragment;
	}

	public void onDateSet(DatePicker view, int year,
			int monthOfYear, int dayOfMonth) {
		// Only year and month are taken and the picked day is ignored; MONTH is zero-based.
		this.fragment.calendar.set(Calendar.DATE, 1);
		// The day is set to 1 before the month, so leaving the 31st for a 30-day month cannot roll
		// over into the following month.
		this.fragment.calendar.set(Calendar.YEAR, year);
		this.fragment.calendar.set(Calendar.MONTH, monthOfYear);
		// Picking the same year and month again returns here, with no title change and no request.
		if ((this.fragment.year == this.fragment.calendar.get(Calendar.YEAR))
				&& (this.fragment.month == this.fragment.calendar.get(Calendar.MONTH)))
			return;
		this.fragment.year = this.fragment.calendar.get(Calendar.YEAR);
		this.fragment.month = this.fragment.calendar.get(Calendar.MONTH);
		this.fragment.monthTitle.setText(new SimpleDateFormat("yyyy年MM月")
				.format(this.fragment.calendar.getTime()));
		// The week spinner is rebuilt with the new month's weeks.
		this.fragment.setupWeekSpinner(this.fragment.year, this.fragment.month);
		System.out.println("~~" + this.fragment.year + "~~~~~"
				+ this.fragment.month + "~~~~~~~~" + this.fragment.week
				+ "~~~~~~~~~~~~~~~~"
				+ this.fragment.formatYearMonth(this.fragment.year,
						this.fragment.month) + "~~~~~~~~~~~~~~~~~~~~");
		// Asks for week "1" of the new month. fragment.week is not changed here.
		this.fragment.serverDao
				.getTeacherPlanListInfo(this.fragment.userId,
						this.fragment.session,
						this.fragment.formatYearMonth(this.fragment.year,
								this.fragment.month), "1",
						this.fragment.requestListener);
	}
}
