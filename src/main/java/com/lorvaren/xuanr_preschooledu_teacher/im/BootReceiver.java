/*
 * Keeps the connection service running and logged in. On the system's per-minute time tick, it
 * scans the running services for the connection service's class name. If none matches, it starts
 * the service and broadcasts a login request carrying client and sid credentials. The custom
 * com.im.ConnectionService action does the same without checking first.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvaren.xuanr_preschooledu_teacher.MyApplication;

public class BootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		// Every minute, restart the connection service if it is no longer running
		if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
			// Stays false unless a running service's class name matches, and only then is the
			// restart below skipped.
			boolean isStartService = false;
			ActivityManager mActivityManager = (ActivityManager) MyApplication
					.getContext().getSystemService(Context.ACTIVITY_SERVICE);

			// Integer.MAX_VALUE asks for every running service, so no limit cuts the search short.
			for (RunningServiceInfo service : mActivityManager
					.getRunningServices(Integer.MAX_VALUE)) {
				if ("com.lorvaren.xuanr_preschooledu_teacher.im.ConnectionService"
						.equals(service.service.getClassName())) {
					isStartService = true;
				}
			}
			if (isStartService == false) {
				Intent i = new Intent(context, ConnectionService.class);
				context.startService(i);
				Intent intentlogin = new Intent("com.yzx.login");
				// Setting the package keeps the login broadcast inside this app.
				intentlogin.setPackage(context.getPackageName());
				intentlogin.putExtra("cliend_id", "YOUR_CLIENT_ID");
				intentlogin.putExtra("cliend_pwd", "YOUR_CLIENT_PWD");
				intentlogin.putExtra("sid",
						"YOUR_SID");
				intentlogin.putExtra("sid_pwd",
						"YOUR_SID_PWD");
				context.sendBroadcast(intentlogin);
			}

		}
		if (intent.getAction().equals("com.im.ConnectionService")) {

			Intent i = new Intent(context, ConnectionService.class);
			context.startService(i);

			Intent intentlogin = new Intent("com.yzx.login");
			intentlogin.setPackage(context.getPackageName());
			intentlogin.putExtra("cliend_id", "YOUR_CLIENT_ID");
			intentlogin.putExtra("cliend_pwd", "YOUR_CLIENT_PWD");
			intentlogin.putExtra("sid",
					"YOUR_SID");
			intentlogin.putExtra("sid_pwd",
					"YOUR_SID_PWD");
			context.sendBroadcast(intentlogin);
		}

	}
}
