/*
 * Runs once at process start-up. It keeps the application context in a static field for getContext
 * and registers the crash handler. It then starts JPush in debug mode, keeping the latest three
 * notifications, and builds the shared bitmapUtils through ImageLoader with a default drawable, a
 * bitmap config and flags set.
 */
package com.lorvaren.xuanr_preschooledu_teacher;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import cn.jpush.android.api.JPushInterface;

import com.lorvaren.xuanr_preschooledu_teacher.util.CrashHandler;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.b_2;

public class MyApplication extends Application {
	/**
	 * Null until onCreate runs, so getContext returns null before then.
	 */
	private static Context context;

	public BitmapUtils bitmapUtils;

	public static Context getContext() {
		return context;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		CrashHandler crashHandler = CrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init(getApplicationContext());

		// 初始化jpush推送
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		JPushInterface.setLatestNotificationNumber(this, 3);

		// 图片加载的默认配置
		bitmapUtils = ImageLoader.create(this);
		bitmapUtils.a(R.drawable.cover_default);
		bitmapUtils.b(R.drawable.cover_default);
		bitmapUtils.a(Bitmap.Config.RGB_565);
		bitmapUtils.a(true);
		bitmapUtils.b(true);
		bitmapUtils.a(b_2.a(this).scaleDown(3));
	}
}
