/* Stand-in for the xUtils library's bitmap source, written from this app's calls. */
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
	MEMORY_CACHE, DISK_CACHE, URI
}
