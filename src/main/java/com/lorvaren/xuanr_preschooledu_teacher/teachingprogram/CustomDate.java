package com.lorvaren.xuanr_preschooledu_teacher.teachingprogram;

import java.util.Calendar;

/**
 * A calendar day as the calendar views hand it to their host. month runs from 1 to 12.
 */
public class CustomDate {
	public int year;
	public int month;
	public int day;

	public CustomDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	/** Today. */
	public CustomDate() {
		Calendar calendar = Calendar.getInstance();
		this.year = calendar.get(Calendar.YEAR);
		this.month = calendar.get(Calendar.MONTH) + 1;
		this.day = calendar.get(Calendar.DAY_OF_MONTH);
	}
}
