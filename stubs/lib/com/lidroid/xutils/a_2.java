/* Stand-in for the xUtils library's BitmapUtils under the name that the image viewer calls. */
package com.lidroid.xutils;

import android.content.Context;
import android.view.View;

public class a_2 extends BitmapUtils {

	public a_2(Context context) {
		super(context);
	}

	/** Displays the image with these settings and this callback. */
	public <T extends View> void a(T container, String uri, com.lidroid.xutils.bitmap.c config,
			com.lidroid.xutils.bitmap.callback.c<T> callback) {
		display(container, uri, config, callback);
	}
}
