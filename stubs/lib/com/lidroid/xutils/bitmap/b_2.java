/* Stand-in for the xUtils library's bitmap helpers, written from this app's calls. */
package com.lidroid.xutils.bitmap;

import android.content.Context;
import android.util.DisplayMetrics;

public class b_2 {
	/** The screen's size. */
	public static BitmapSize a(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new BitmapSize(metrics.widthPixels, metrics.heightPixels);
	}
}
