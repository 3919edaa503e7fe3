/*
 * Checks, through the system connectivity service, whether the device has an active network that
 * is connected.
 */
package com.lorvaren.xuanr_preschooledu_teacher.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	/** Whether the device has a connected network. */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives a null info, and that counts as not connected.
		return info != null && info.isConnected();
	}
}
