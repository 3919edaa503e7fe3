/* Stand-in for the xUtils library's bitmap size, written from this app's calls. */
package com.lidroid.xutils.bitmap;

public class BitmapSize {
	public final int width;
	public final int height;

	public BitmapSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** This size divided by the factor. */
	public BitmapSize scaleDown(int factor) {
		return new BitmapSize(width / factor, height / factor);
	}
}
