package com.lorvaren.xuanr_preschooledu_teacher.teachingprogram;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * One month as a grid: a row of weekday names, then six weeks of seven days starting on Sunday.
 * The three views of the calendar pager share the month shown: rightSlide and leftSlide move it
 * one month on or back and redraw this view. Taps on a day of the month, month changes and the
 * view's height go to the CalendarCallback.
 */
public class CalendarView extends LinearLayout {

	private static final String[] WEEK_NAMES = { "日", "一", "二", "三", "四", "五", "六" };

	/** The month the pager shows, shared by its views. */
	private static CustomDate showDate;
	/** The host whose first month report is waiting to run, while it waits. */
	private static CalendarCallback pendingReport;

	private final CalendarCallback callback;
	private int year;
	private int month;
	/** One text per grid cell, Sunday of the first week first. */
	private final TextView[] cells = new TextView[42];

	public CalendarView(Context context, CalendarCallback callback) {
		super(context);
		this.callback = callback;
		setOrientation(VERTICAL);
		for (int row = 0; row < 7; row++) {
			LinearLayout week = new LinearLayout(context);
			addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
			for (int col = 0; col < 7; col++) {
				TextView cell = new TextView(context);
				cell.setGravity(Gravity.CENTER);
				cell.setTextSize(15);
				week.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
				if (row == 0) {
					cell.setText(WEEK_NAMES[col]);
					cell.setTextColor(Color.parseColor("#757575"));
				} else {
					cells[(row - 1) * 7 + col] = cell;
				}
			}
		}
		// The views of one calendar are built together for one host: the first starts the shared
		// month at today's and reports it once, after all of them are built.
		if (pendingReport != callback) {
			pendingReport = callback;
			showDate = new CustomDate();
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (pendingReport == CalendarView.this.callback) {
						pendingReport = null;
					}
					CalendarView.this.callback.onMonthChanged(showDate);
				}
			});
		}
		setMonth(showDate.year, showDate.month);
	}

	/** Fills the cells: the month's days take taps; the days of the months around are grey. */
	private void setMonth(int year, int month) {
		this.year = year;
		this.month = month;
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month - 1, 1);
		int lead = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		calendar.add(Calendar.MONTH, -1);
		int daysBefore = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		CustomDate today = new CustomDate();
		for (int i = 0; i < cells.length; i++) {
			final int day = i - lead + 1;
			TextView cell = cells[i];
			cell.setBackgroundDrawable(null);
			if (day < 1 || day > days) {
				cell.setText(String.valueOf(day < 1 ? daysBefore + day : day - days));
				cell.setTextColor(Color.parseColor("#BDBDBD"));
				cell.setOnClickListener(null);
				cell.setClickable(false);
				continue;
			}
			cell.setText(String.valueOf(day));
			boolean isToday = year == today.year && month == today.month && day == today.day;
			cell.setTextColor(isToday ? Color.WHITE : Color.parseColor("#333333"));
			if (isToday) {
				GradientDrawable mark = new GradientDrawable();
				mark.setShape(GradientDrawable.OVAL);
				mark.setColor(Color.parseColor("#1E88E5"));
				cell.setBackgroundDrawable(mark);
			}
			cell.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.onDateClick(new CustomDate(CalendarView.this.year, CalendarView.this.month, day));
				}
			});
		}
	}

	/** Shows the month after the shared one. */
	public void rightSlide() {
		int y = showDate.month == 12 ? showDate.year + 1 : showDate.year;
		int m = showDate.month == 12 ? 1 : showDate.month + 1;
		showDate = new CustomDate(y, m, 1);
		setMonth(y, m);
		callback.onMonthChanged(showDate);
	}

	/** Shows the month before the shared one. */
	public void leftSlide() {
		int y = showDate.month == 1 ? showDate.year - 1 : showDate.year;
		int m = showDate.month == 1 ? 12 : showDate.month - 1;
		showDate = new CustomDate(y, m, 1);
		setMonth(y, m);
		callback.onMonthChanged(showDate);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		callback.syncDrawerHeight(h);
	}
}
