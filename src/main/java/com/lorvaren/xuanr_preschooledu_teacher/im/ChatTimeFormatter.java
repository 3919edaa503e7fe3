/*
 * Turns a message timestamp in epoch milliseconds into a chat label built from localized string
 * resources. The constructor only stores the context and the timestamp, and formatTime does all
 * the work on each call. formatTime compares the timestamp with the current clock in the default
 * time zone. It picks one of four date forms: today, yesterday, earlier this year, or an older
 * date with its year. Each result ends with a period-of-day label chosen from the hour, followed
 * directly by the HH:mm time.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.content.Context;

import com.lorvaren.xuanr_preschooledu_teacher.R;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class ChatTimeFormatter {

	private Context context;
	/**
	 * Epoch milliseconds. The SimpleDateFormat calls receive it boxed as a Number, which
	 * DateFormat formats as milliseconds since the epoch.
	 */
	private long timestamp;

	public ChatTimeFormatter(Context c, long timestamp) {
		context = c;
		this.timestamp = timestamp;
		String dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm ")
				.format(timestamp);
	}

	public String formatTime() {
		long time = System.currentTimeMillis();
		Date todayTime = new Date(time);
		Date formatTime = new Date(timestamp);
		SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm");
		SimpleDateFormat simpleDateArticlelFormat = new SimpleDateFormat(
				"yyyy年-MM月-dd日");
		// Two-digit 24-hour time. Its first two characters are the hour, 00 to 23, which every
		// branch below parses to pick the period label.
		String MustdateStr2 = simpleTimeFormat.format(timestamp);
		String MustdateStr = simpleDateArticlelFormat.format(timestamp);
		// Whole dates are compared: today gives the plain period label, and yesterday adds the
		// yesterday label in front.
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
		String day = dayFormat.format(timestamp);
		if (day.equals(dayFormat.format(time))) {
			// Hours 0–5 take the early-morning label, 6–11 forenoon, 12–17 afternoon and 18 onward
			// evening. Example: 14:30 parses to 14, fails the < 6 and < 12 tests and passes < 18,
			// giving the afternoon label followed by 14:30.
			if (Integer.parseInt(MustdateStr2.substring(0, 2)) < 6) {
				return context.getString(R.string.chat_time_morning_earlier)
						+ MustdateStr2;
			} else if (Integer.parseInt(MustdateStr2.substring(0, 2)) < 12) {
				return context.getString(R.string.chat_time_forenoon)
						+ MustdateStr2;
			} else if (Integer.parseInt(MustdateStr2.substring(0, 2)) < 18) {
				return context.getString(R.string.chat_time_afternoon)
						+ MustdateStr2;
			} else {
				return context.getString(R.string.chat_time_evening) + MustdateStr2;
			}
		} else if (day.equals(dayFormat.format(time - 24 * 60 * 60 * 1000L))) {
			if (Integer.parseInt(MustdateStr2.substring(0, 2)) < 6) {
				return context.getString(R.string.chat_time_yesterday) + " "
						+ context.getString(R.string.chat_time_morning_earlier)
						+ MustdateStr2;
			} else if (Integer.parseInt(MustdateStr2.substring(0, 2)) < 12) {
				return context.getString(R.string.chat_time_yesterday) + " "
						+ context.getString(R.string.chat_time_forenoon)
						+ MustdateStr2;
			} else if (Integer.parseInt(MustdateStr2.substring(0, 2)) < 18) {
				return context.getString(R.string.chat_time_yesterday) + " "
						+ context.getString(R.string.chat_time_afternoon)
						+ MustdateStr2;
			} else {
				return context.getString(R.string.chat_time_yesterday) + " "
						+ context.getString(R.string.chat_time_evening)
						+ MustdateStr2;
			}
		} else if (todayTime.getYear() == formatTime.getYear()) {
			if (Integer.parseInt(MustdateStr2.substring(0, 2)) < 6) {
				// getMonth is zero-based, hence the +1, and the int sum happens before the string
				// concatenation starts. Example: March 5 gives getMonth 2, producing 3, the month
				// string, 5, the day string, a space, then the period label and time.
				return formatTime.getMonth() + 1
						+ context.getString(R.string.chat_time_month_string)
						+ formatTime.getDate()
						+ context.getString(R.string.chat_time_day)
						+ " "
						+ context.getString(R.string.chat_time_morning_earlier)
						+ MustdateStr2;
			} else if (Integer.parseInt(MustdateStr2.substring(0, 2)) < 12) {
				return formatTime.getMonth() + 1
						+ context.getString(R.string.chat_time_month_string)
						+ formatTime.getDate()
						+ context.getString(R.string.chat_time_day) + " "
						+ context.getString(R.string.chat_time_forenoon)
						+ MustdateStr2;
			} else if (Integer.parseInt(MustdateStr2.substring(0, 2)) < 18) {
				return formatTime.getMonth() + 1
						+ context.getString(R.string.chat_time_month_string)
						+ formatTime.getDate()
						+ context.getString(R.string.chat_time_day) + " "
						+ context.getString(R.string.chat_time_afternoon)
						+ MustdateStr2;
			} else {
				return formatTime.getMonth() + 1
						+ context.getString(R.string.chat_time_month_string)
						+ formatTime.getDate()
						+ context.getString(R.string.chat_time_day) + " "
						+ context.getString(R.string.chat_time_evening)
						+ MustdateStr2;
			}
		} else {
			// Timestamps from another year use the full yyyy年-MM月-dd日 pattern held in MustdateStr,
			// so the year is shown.
			if (Integer.parseInt(MustdateStr2.substring(0, 2)) < 6) {
				return MustdateStr + " "
						+ context.getString(R.string.chat_time_morning_earlier)
						+ MustdateStr2;
			} else if (Integer.parseInt(MustdateStr2.substring(0, 2)) < 12) {
				return MustdateStr + " "
						+ context.getString(R.string.chat_time_forenoon)
						+ MustdateStr2;
			} else if (Integer.parseInt(MustdateStr2.substring(0, 2)) < 18) {
				return MustdateStr + " "
						+ context.getString(R.string.chat_time_afternoon)
						+ MustdateStr2;
			} else {
				return MustdateStr + " "
						+ context.getString(R.string.chat_time_evening)
						+ MustdateStr2;
			}
		}
	}
}
