/* Stand-in for the xUtils library's bitmap display settings, written from this app's calls. */
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;

public class c {
	Bitmap.Config config = Bitmap.Config.RGB_565;
	BitmapSize maxSize;

	/** The decoded bitmap's pixel format. */
	public void a(Bitmap.Config config) {
		this.config = config;
	}

	/** The largest size a bitmap is decoded to. */
	public void a(BitmapSize maxSize) {
		this.maxSize = maxSize;
	}

	public Bitmap.Config config() {
		return config;
	}

	public BitmapSize maxSize() {
		return maxSize;
	}
}
