/* Stand-in for the UCS IM SDK's logger (com.yzx.tools.CustomLog), written from this app's calls. */
package com.yzx.tools;

import android.util.Log;

public class CustomLog {
	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}
}
