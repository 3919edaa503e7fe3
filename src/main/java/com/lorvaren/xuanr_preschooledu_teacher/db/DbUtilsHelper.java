/*
 * Builds the db handle from a config made with the user name and the number 1. It then runs one
 * setup call each for the PushMessage and ActivityMessage classes. getInstens keeps one shared
 * helper and makes a new one only when none exists or isrenew is true.
 */
package com.lorvaren.xuanr_preschooledu_teacher.db;

import android.content.Context;

import com.lorvaren.xuanr_preschooledu_teacher.entities.ActivityMessage;
import com.lorvaren.xuanr_preschooledu_teacher.entities.PushMessage;
import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c;
import com.lidroid.xutils.d;

public class DbUtilsHelper {

	private Context context;
	public c db;

	private static DbUtilsHelper mDbUtilsHelper = null;

	public static DbUtilsHelper getInstens(Context context, String userId,
			boolean isrenew) {
		// A true isrenew replaces the shared helper even for the same user, so anyone still
		// holding the old db keeps the old handle.
		if (mDbUtilsHelper == null || isrenew) {
			mDbUtilsHelper = new DbUtilsHelper(context, userId);
		}
		return mDbUtilsHelper;
	}

	public DbUtilsHelper(Context context, String username) {
		this.context = context;
		d config = new d(context);

		// 数据库名
		config.a(username);
		// 数据库版本
		config.a(1);

		db = c.a(config);
		db.b(true);
		db.a(true);

		// 创建系统消息的数据表
		try {
			// Each class gets its own try, so a failure for PushMessage is printed and
			// ActivityMessage is still set up.
			db.b(PushMessage.class);
		} catch (b e) {
			e.printStackTrace();
		}

		// 创建活动消息的数据表
		try {
			db.b(ActivityMessage.class);
		} catch (b e) {
			e.printStackTrace();
		}

	}

}
