package com.lorvaren.xuanr_preschooledu_teacher.util;

import android.content.Context;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.a_2;

/**
 * Loads images from a URL or a file into ImageViews off the main thread. One shared loader serves
 * the screens; create() makes a separate one that the caller configures.
 */
public class ImageLoader extends a_2 {
	private static ImageLoader instance;

	private ImageLoader(Context context) {
		super(context);
	}

	public static BitmapUtils create(Context context) {
		return new ImageLoader(context);
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context);
		}
		return instance;
	}

	public static ImageLoader with(Context context) {
		return getInstance(context);
	}

	public static a_2 getBitmapLoader(Context context) {
		return getInstance(context);
	}

	public void displayImage(ImageView view, String uri) {
		display(view, uri);
	}

	public void loadImage(ImageView view, String uri) {
		display(view, uri);
	}

	public void load(ImageView view, String uri) {
		display(view, uri);
	}
}
