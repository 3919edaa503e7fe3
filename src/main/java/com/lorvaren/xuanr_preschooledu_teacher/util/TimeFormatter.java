package com.lorvaren.xuanr_preschooledu_teacher.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Formats the server's time texts for display. The server sends times as "yyyyMMddHHmmss" (or a
 * shorter prefix such as "yyyyMMdd") or as "yyyy-MM-dd HH:mm:ss"; a text that is no such time is
 * shown as it is. The methods are static; getInstance() and new TimeFormatter() serve the callers
 * that use an instance.
 */
public class TimeFormatter {
	private static final String[] PATTERNS = { "yyyy-MM-dd HH:mm:ss.S", "yyyy-MM-dd HH:mm:ss",
			"yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyyMMddHHmmss", "yyyyMMddHHmm", "yyyyMMdd" };
	private static TimeFormatter instance;

	public TimeFormatter() {
	}

	public static synchronized TimeFormatter getInstance() {
		if (instance == null) {
			instance = new TimeFormatter();
		}
		return instance;
	}

	/** The text as a date in the given pattern, or null when it doesn't match. */
	public static Date parse(String pattern, String text) {
		if (text == null) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		ParsePosition position = new ParsePosition(0);
		Date date = format.parse(text.trim(), position);
		if (date == null || position.getIndex() != text.trim().length()) {
			return null;
		}
		return date;
	}

	/** Reads a time in any of the server's forms; null when the text is none of them. */
	private static Date parseAny(String text) {
		for (String pattern : PATTERNS) {
			Date date = parse(pattern, text);
			if (date != null) {
				return date;
			}
		}
		return null;
	}

	/** Whether the text holds no time of day (a plain date). */
	private static boolean isDateOnly(String text) {
		String t = text.trim();
		return t.length() == 8 || t.length() == 10;
	}

	/**
	 * A time of today as "HH:mm", an older one as "yyyy-MM-dd HH:mm" (a plain date as
	 * "yyyy-MM-dd"); any other text unchanged.
	 */
	public static String formatTime(String text) {
		Date date = parseAny(text);
		if (date == null) {
			return text;
		}
		if (isDateOnly(text)) {
			return new SimpleDateFormat("yyyy-MM-dd").format(date);
		}
		if (isToday(text)) {
			return new SimpleDateFormat("HH:mm").format(date);
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
	}

	/** The date part as "yyyy-MM-dd"; any other text unchanged. */
	public static String formatDate(String text) {
		Date date = parseAny(text);
		if (date == null) {
			return text;
		}
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/** Whether the text is a time of the current day. */
	public static boolean isToday(String text) {
		Date date = parseAny(text);
		if (date == null) {
			return false;
		}
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		Calendar now = Calendar.getInstance();
		return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
				&& then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
	}

	/** The time now as "HH:mm", as a notification shows it. */
	public static String getCurrentTime() {
		return new SimpleDateFormat("HH:mm").format(new Date());
	}
}
