/*
 * Callbacks a calendar view uses to report drawer height, date taps and month changes to its host.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teachingprogram;

public abstract interface CalendarCallback {
	public void syncDrawerHeight(int height);

	public void onDateClick(CustomDate dateClicked);

	public void onMonthChanged(CustomDate date);
}
