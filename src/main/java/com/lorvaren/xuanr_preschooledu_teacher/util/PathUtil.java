package com.lorvaren.xuanr_preschooledu_teacher.util;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its voice files on external storage: the recordings (raw and mp3) and the
 * chat's voice files share one folder, so a recorded file name is found again by getFilePath.
 */
public class PathUtil {
	private static final String APP_DIR = "XuanrTeacher";

	/** The voice folder, made if missing. */
	public static String getAudioDir() {
		File dir = new File(Environment.getExternalStorageDirectory(), APP_DIR + "/audio");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}

	/** The path of a recording by file name. */
	public static String getAudioPath(String fileName) {
		return new File(getAudioDir(), fileName).getAbsolutePath();
	}

	/** The path of a chat voice file (sent or downloaded) by file name. */
	public static String getFilePath(String fileName) {
		return new File(getAudioDir(), fileName).getAbsolutePath();
	}

	/** The path of the mp3 converted from a recording, given the recording's name or path. */
	public static String getConvertedPath(String voicePath) {
		String name = new File(voicePath).getName();
		int dot = name.lastIndexOf('.');
		if (dot > 0) {
			name = name.substring(0, dot);
		}
		return getAudioPath(name + ".mp3");
	}
}
