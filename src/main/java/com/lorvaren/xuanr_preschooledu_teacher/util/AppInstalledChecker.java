package com.lorvaren.xuanr_preschooledu_teacher.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstalledChecker {
	/** Whether a package of that name is installed on the device. */
	public static boolean isInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
