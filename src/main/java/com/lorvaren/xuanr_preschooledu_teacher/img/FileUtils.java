/*
 * Manages the temporary folder under SDPATH that holds the compressed JPEG copies of pictures
 * chosen for posting. copyName links a source path to its copy's name, and deleteDir empties the
 * folder.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 发表图片时的临时文件夹：拍照的原图和压缩后的JPEG副本都放在这里，发表界面关闭时清空
 */
public class FileUtils {

	/** 临时文件夹，以"/"结尾，文件名直接接在后面 */
	public static String SDPATH = Environment.getExternalStorageDirectory()
			+ "/xuanr_preschooledu_teacher/photo/";

	/**
	 * 把压缩后的图片存为 SDPATH + picName + ".JPEG"，发表时读取的就是这个文件
	 */
	public static void saveBitmap(Bitmap bm, String picName) {
		try {
			File dir = new File(SDPATH);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// An older copy with the same name is deleted first, so the file holds only the new
			// bitmap.
			File f = new File(SDPATH, picName + ".JPEG");
			if (f.exists()) {
				f.delete();
			}
			FileOutputStream out = new FileOutputStream(f);
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 图片副本的名字：路径去掉文件夹和扩展名，没有扩展名时取整个文件名，如 "/sdcard/DCIM/1700.jpg" 得 "1700"
	 */
	public static String copyName(String path) {
		int start = path.lastIndexOf("/") + 1;
		int dot = path.lastIndexOf(".");
		// For "/a/b.c/name", the dot lies before start, so the whole name "name" is returned. For
		// "/x/1700.jpg", "1700" is returned.
		return path.substring(start, dot >= start ? dot : path.length());
	}

	/**
	 * 删除临时文件夹及其中的文件
	 */
	public static void deleteDir() {
		File dir = new File(SDPATH);
		if (!dir.isDirectory()) {
			return;
		}
		// listFiles is null when the folder cannot be listed. Only the files directly inside the
		// folder are deleted.
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
		dir.delete();
	}
}
