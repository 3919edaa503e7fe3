package com.lorvaren.xuanr_preschooledu_teacher.jpush;

/**
 * Helpers for push messages.
 */
public class JPushUtil {
	/** Whether the text is null, empty or only blanks. */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
