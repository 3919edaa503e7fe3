package com.lorvaren.xuanr_preschooledu_teacher.teachingprogram;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Calendar;

/**
 * One month as a grid: a row of weekday names, then six weeks of seven days starting on Sunday.
 * The three views of the calendar pager share the month shown: rightSlide and leftSlide move it
 * one month on or back and redraw this view. Taps on a day of the month, month changes and the
 * view's height go to the CalendarCallback.
 */
public class CalendarView extends View {

	private static final String[] WEEK_NAMES = { "日", "一", "二", "三", "四", "五", "六" };

	/** The month the pager shows, shared by its views. */
	private static CustomDate showDate;
	/** The host whose first month report is waiting to run, while it waits. */
	private static CalendarCallback pendingReport;

	private final CalendarCallback callback;
	private int year;
	private int month;
	/** Day of the month per grid cell; cells of the months around are 0. */
	private final int[] cellDays = new int[42];
	private final int[] cellNumbers = new int[42];

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint todayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int touchSlop;
	private float downX;
	private float downY;

	public CalendarView(Context context, CalendarCallback callback) {
		super(context);
		this.callback = callback;
		float density = getResources().getDisplayMetrics().density;
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(15 * density);
		todayPaint.setColor(Color.parseColor("#1E88E5"));
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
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
		for (int i = 0; i < cellDays.length; i++) {
			int day = i - lead + 1;
			if (day < 1) {
				cellDays[i] = 0;
				cellNumbers[i] = daysBefore + day;
			} else if (day > days) {
				cellDays[i] = 0;
				cellNumbers[i] = day - days;
			} else {
				cellDays[i] = day;
				cellNumbers[i] = day;
			}
		}
		invalidate();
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

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cellWidth = getWidth() / 7f;
		float cellHeight = getHeight() / 7f;
		float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
		CustomDate today = new CustomDate();
		textPaint.setColor(Color.parseColor("#757575"));
		for (int col = 0; col < 7; col++) {
			canvas.drawText(WEEK_NAMES[col], cellWidth * (col + 0.5f), cellHeight / 2 - textOffset, textPaint);
		}
		for (int i = 0; i < cellDays.length; i++) {
			float x = cellWidth * (i % 7 + 0.5f);
			float y = cellHeight * (i / 7 + 1.5f);
			boolean isToday = cellDays[i] != 0 && year == today.year && month == today.month
					&& cellDays[i] == today.day;
			if (isToday) {
				canvas.drawCircle(x, y, Math.min(cellWidth, cellHeight) * 0.4f, todayPaint);
				textPaint.setColor(Color.WHITE);
			} else if (cellDays[i] != 0) {
				textPaint.setColor(Color.parseColor("#333333"));
			} else {
				textPaint.setColor(Color.parseColor("#BDBDBD"));
			}
			canvas.drawText(String.valueOf(cellNumbers[i]), x, y - textOffset, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_UP:
			// A tap (not a drag) on a day of this month opens that day.
			if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
				int col = (int) (event.getX() / (getWidth() / 7f));
				int row = (int) (event.getY() / (getHeight() / 7f));
				if (row >= 1 && row <= 6 && col >= 0 && col < 7 && cellDays[(row - 1) * 7 + col] != 0) {
					callback.onDateClick(new CustomDate(year, month, cellDays[(row - 1) * 7 + col]));
				}
			}
			return true;
		default:
			return true;
		}
	}
}
