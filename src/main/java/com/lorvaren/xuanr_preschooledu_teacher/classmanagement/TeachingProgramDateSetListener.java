package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;

class TeachingProgramDateSetListener implements
		DatePickerDialog.OnDateSetListener {
	final TeachingProgramFragment fragment;

	TeachingProgramDateSetListener(
			TeachingProgramFragment paramTeachingProgramFragment) {
		this.fragment = paramTeachingProgramFragment;
	}

	public void onDateSet(DatePicker paramDatePicker, int paramInt1,
			int paramInt2, int paramInt3) {
		// Only year and month are taken and the picked day is ignored. Calendar fields 1 and 2 are
		// YEAR and MONTH, where MONTH is zero-based.
		this.fragment.calendar.set(5, 1);
		this.fragment.calendar.set(1, paramInt1);
		this.fragment.calendar.set(2, paramInt2);
		// Picking the month already shown returns here, so no repeat request is sent.
		if ((this.fragment.year == this.fragment.calendar.get(1))
				&& (this.fragment.month == this.fragment.calendar.get(2)))
			return;
		this.fragment.year = this.fragment.calendar.get(1);
		this.fragment.month = this.fragment.calendar.get(2);
		this.fragment.monthTitle.setText(new SimpleDateFormat("yyyy年MM月")
				.format(this.fragment.calendar.getTime()));
		// The week spinner is rebuilt with the new month's weeks.
		this.fragment.setupWeekSpinner(this.fragment.year, this.fragment.month);
		System.out.println("~~" + this.fragment.year + "~~~~~"
				+ this.fragment.month + "~~~~~~~~" + this.fragment.week
				+ "~~~~~~~~~~~~~~~~"
				+ this.fragment.formatYearMonth(this.fragment.year,
						this.fragment.month) + "~~~~~~~~~~~~~~~~~~~~");
		// A new month always loads week "1", whatever week the spinner held.
		this.fragment.serverDao
				.getTeacherPlanListInfo(this.fragment.userId,
						this.fragment.session,
						this.fragment.formatYearMonth(this.fragment.year,
								this.fragment.month), "1",
						this.fragment.requestListener);
	}
}
