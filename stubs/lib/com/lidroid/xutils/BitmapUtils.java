/* Stand-in for the xUtils library's BitmapUtils, written from this app's calls: loads a
 * bitmap from a URL or a file into a view off the main thread, with a memory and a disk cache. */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapSize;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {
	/**
	 * This cache holds at most 32 bitmaps, counted by entry because no size is overridden, unlike
	 * xUtils, whose memory cache is sized in bytes.
	 */
	private static final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(32);
	private static final ExecutorService loaders = Executors.newFixedThreadPool(3);
	private final Handler main = new Handler(Looper.getMainLooper());
	private final Context context;
	private final com.lidroid.xutils.bitmap.c defaults = new com.lidroid.xutils.bitmap.c();
	private int loadingImage;
	private int failedImage;
	private boolean memoryCache = true;
	private boolean diskCache = true;
	private boolean paused;

	public BitmapUtils(Context context) {
		this.context = context.getApplicationContext();
	}

	/** The image shown while loading. */
	public BitmapUtils a(int resId) {
		loadingImage = resId;
		return this;
	}

	public BitmapUtils configDefaultLoadingImage(int resId) {
		return a(resId);
	}

	/** The image shown when loading fails. */
	public BitmapUtils b(int resId) {
		failedImage = resId;
		return this;
	}

	public BitmapUtils configDefaultLoadFailedImage(int resId) {
		return b(resId);
	}

	/** The pixel format of decoded bitmaps. */
	public BitmapUtils a(Bitmap.Config config) {
		defaults.a(config);
		return this;
	}

	public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
		return a(config);
	}

	/** The largest size a bitmap is decoded to. */
	public BitmapUtils a(BitmapSize maxSize) {
		defaults.a(maxSize);
		return this;
	}

	/** Keeps loaded bitmaps in memory. */
	public BitmapUtils a(boolean enabled) {
		memoryCache = enabled;
		return this;
	}

	/** Keeps downloaded images in the cache folder. */
	public BitmapUtils b(boolean enabled) {
		diskCache = enabled;
		return this;
	}

	public void display(View container, String uri) {
		display(container, uri, null, null);
	}

	public <T extends View> void display(final T container, final String uri, com.lidroid.xutils.bitmap.c settings,
			com.lidroid.xutils.bitmap.callback.c<T> callback) {
		final com.lidroid.xutils.bitmap.c config = settings == null ? defaults : settings;
		final com.lidroid.xutils.bitmap.callback.c<T> done = callback == null
				? new com.lidroid.xutils.bitmap.callback.c<T>() : callback;
		container.setTag(uri);
		Bitmap cached = memoryCache && uri != null ? memory.get(uri) : null;
		if (cached != null) {
			done.a(container, uri, cached, config, BitmapLoadFrom.MEMORY_CACHE);
			return;
		}
		if (loadingImage != 0) {
			done.b(container, uri, context.getResources().getDrawable(loadingImage));
		}
		done.a(container, uri, config);
		loaders.execute(new Runnable() {
			public void run() {
				waitWhilePaused();
				final Bitmap bitmap = uri == null || uri.length() == 0 ? null : load(uri, config);
				main.post(new Runnable() {
					public void run() {
						if (container.getTag() != uri) {
							return;
						}
						if (bitmap != null) {
							done.a(container, uri, bitmap, config, BitmapLoadFrom.URI);
						} else {
							Drawable failed = failedImage == 0 ? null : context.getResources().getDrawable(failedImage);
							done.b(container, uri, failed);
						}
					}
				});
			}
		});
	}

	public synchronized void pause() {
		paused = true;
	}

	public synchronized void resume() {
		paused = false;
		notifyAll();
	}

	private synchronized void waitWhilePaused() {
		while (paused) {
			try {
				wait();
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private Bitmap load(String uri, com.lidroid.xutils.bitmap.c config) {
		try {
			byte[] data = read(uri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			options.inSampleSize = 1;
			BitmapSize max = config.maxSize();
			while (max != null && max.width > 0 && (options.outWidth / (options.inSampleSize * 2) >= max.width
					|| options.outHeight / (options.inSampleSize * 2) >= max.height)) {
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inPreferredConfig = config.config();
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
			if (bitmap != null && memoryCache) {
				memory.put(uri, bitmap);
			}
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private byte[] read(String uri) throws IOException {
		if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
			return readAll(new FileInputStream(uri.startsWith("file://") ? uri.substring(7) : uri));
		}
		// The disk cache file is named by the hex hashCode of the URI, unlike xUtils, whose disk
		// cache keys files by an MD5 of the URI; two URIs whose hashes collide share a file here.
		File cached = new File(context.getCacheDir(), "bitmaps/" + Integer.toHexString(uri.hashCode()));
		if (diskCache && cached.exists()) {
			return readAll(new FileInputStream(cached));
		}
		byte[] data = readAll(new URL(uri).openStream());
		if (diskCache) {
			cached.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(cached);
			out.write(data);
			out.close();
		}
		return data;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
