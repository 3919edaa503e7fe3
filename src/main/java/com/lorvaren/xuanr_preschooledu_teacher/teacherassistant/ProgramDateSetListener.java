/*
 * Applies the month picked in the fragment's date picker. It moves selectedCalendar to the first
 * of that month and stops if the year and month are unchanged. Otherwise it updates currentYear,
 * currentMonth and the month title, and rebuilds the week spinner from the month's week count. It
 * then requests week 1 of the new month through the fragment's serverDao and requestListener.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Only the year and month are used; dayOfMonth is ignored.
 */
class ProgramDateSetListener implements DatePickerDialog.OnDateSetListener {
	ProgramDateSetListener(TeachingProgramFragment teachingprogramfragment) {
		fragment = teachingprogramfragment;
	}

	@Override
	public void onDateSet(DatePicker datepicker, int year, int monthOfYear, int dayOfMonth) {
		fragment.selectedCalendar.set(year, monthOfYear, 1);
		if (fragment.currentYear == fragment.selectedCalendar.get(Calendar.YEAR)
				&& fragment.currentMonth == fragment.selectedCalendar.get(Calendar.MONTH)) {
			return;
		}

		fragment.currentYear = fragment.selectedCalendar.get(Calendar.YEAR);
		fragment.currentMonth = fragment.selectedCalendar.get(Calendar.MONTH);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月");
		fragment.monthTitle.setText(dateFormat.format(fragment.selectedCalendar.getTime()));

		// The WEEK_OF_MONTH maximum is the number of weeks the month spans as Calendar counts
		// them: 4 picks type 1, 5 picks type 2, and any other count picks type 3.
		int days = fragment.selectedCalendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
		if (days == 4)
			fragment.setWeekLabels(1);
		else if (days == 5)
			fragment.setWeekLabels(2);
		else
			fragment.setWeekLabels(3);

		System.out.println((new StringBuilder("~~")).append(fragment.currentYear).append("~~~~~")
				.append(fragment.currentMonth).append("~~~~~~~~").append(fragment.currentWeek)
				.append("~~~~~~~~~~~~~~~~").append(fragment.formatYearMonth(fragment.currentYear, fragment.currentMonth))
				.append("~~~~~~~~~~~~~~~~~~~~").toString());
		// The week is sent as 1 here; the fragment's currentWeek field keeps its earlier value.
		fragment.serverDao.getTeacherPlanListInfo(fragment.userId, fragment.session,
				fragment.formatYearMonth(fragment.currentYear, fragment.currentMonth), "1", fragment.requestListener);
	}

	final TeachingProgramFragment fragment;
}
