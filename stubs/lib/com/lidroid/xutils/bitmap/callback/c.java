/* Stand-in for the xUtils library's default bitmap load callback, written from this app's
 * calls: shows the loaded bitmap, or the failure image, in the view. */
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class c<T extends View> {

	/** The load starts. */
	public void a(T container, String uri, com.lidroid.xutils.bitmap.c config) {
	}

	/** The bitmap is loaded. */
	public void a(T container, String uri, Bitmap bitmap, com.lidroid.xutils.bitmap.c config, BitmapLoadFrom from) {
		if (container instanceof ImageView) {
			((ImageView) container).setImageBitmap(bitmap);
		} else {
			container.setBackgroundDrawable(new BitmapDrawable(container.getResources(), bitmap));
		}
	}

	/** The load failed. */
	public void b(T container, String uri, Drawable failed) {
		if (failed == null) {
			return;
		}
		if (container instanceof ImageView) {
			((ImageView) container).setImageDrawable(failed);
		} else {
			container.setBackgroundDrawable(failed);
		}
	}
}
