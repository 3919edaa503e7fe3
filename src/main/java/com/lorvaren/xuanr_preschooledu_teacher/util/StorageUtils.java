package com.lorvaren.xuanr_preschooledu_teacher.util;

import android.os.Environment;

/**
 * Storage and profile-value helpers.
 */
public class StorageUtils {
	/** Whether external storage (the SD card) is mounted and writable. */
	public static boolean hasExternalStorage() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** The sex code as text: "1"/"M" is 男, "0"/"2"/"F" is 女; any other text unchanged. */
	public static String getSexText(String code) {
		if ("1".equals(code) || "M".equalsIgnoreCase(code)) {
			return "男";
		}
		if ("0".equals(code) || "2".equals(code) || "F".equalsIgnoreCase(code)) {
			return "女";
		}
		return code;
	}
}
