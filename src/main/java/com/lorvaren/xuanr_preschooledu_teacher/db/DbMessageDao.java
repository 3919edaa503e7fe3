/*
 * Reads and writes PushMessage and ActivityMessage records through the db handle held by
 * DbUtilsHelper, for the user ID read from AccessTokenKeeper. getInstance is the only way to get
 * an instance, and each call refreshes the shared instance's context, helper and handle. The query
 * and delete methods build their conditions from the column names in DbBaseParams. Every method
 * catches b and prints its stack trace, then carries on. A failed write is therefore silent, and a
 * failed read returns its starting value: an empty list, null or an empty string.
 */
package com.lorvaren.xuanr_preschooledu_teacher.db;

import android.content.Context;
import android.util.Log;

import com.lorvaren.xuanr_preschooledu_teacher.entities.ActivityMessage;
import com.lorvaren.xuanr_preschooledu_teacher.entities.PushMessage;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c;
import com.lidroid.xutils.db.sqlite.f;
import com.lidroid.xutils.db.sqlite.j;

import java.util.ArrayList;
import java.util.List;

public class DbMessageDao {

	private static final String TAG = "DbMessageDao";
	private static DbMessageDao instance = null;

	private DbUtilsHelper mDbUtilsHelper = null;
	private c mDB = null;
	private Context context;

	/**
	 * One instance, which uses the database of the current DbUtilsHelper: a login replaces the
	 * helper with the new account's.
	 */
	public static DbMessageDao getInstance(Context context) {

		if (instance == null) {
			instance = new DbMessageDao(context);
		}
		// The user ID is read on every call, but it only takes effect when no helper exists yet.
		String mUserID = AccessTokenKeeper.readUserID(context);
		instance.context = context;
		// With isrenew false, an existing DbUtilsHelper is reused; the first call opens one.
		instance.mDbUtilsHelper = DbUtilsHelper.getInstens(context, mUserID,
				false);
		// mDB is re-read from the helper on every call. This keeps it pointing at the current
		// helper's handle, even after getInstens was called elsewhere with isrenew true.
		instance.mDB = instance.mDbUtilsHelper.db;

		return instance;
	}

	/**
	 * The context argument is not kept here; getInstance sets the field on each call instead.
	 */
	private DbMessageDao(Context context) {
	}

	public void deleteAllMessage() {
		try {
			mDB.c((Object) PushMessage.class);
		} catch (b e) {
			e.printStackTrace();
		}
	}

	public void deleteMessage(String datetime) {
		try {
			// The condition compares the datetime column with "=", so any message whose datetime
			// equals the argument matches, which may be more than one.
			mDB.a(PushMessage.class,
					j.a(DbBaseParams.TABLE_DATETIME, "=", datetime));
		} catch (b e) {
			e.printStackTrace();
		}
	}

	public void deleteMessageById(int id) {
		try {
			mDB.a(PushMessage.class,
					j.a(DbBaseParams.TABLE_ID, "=", Integer.valueOf(id)));
		} catch (b e) {
			e.printStackTrace();
		}
	}

	public void deleteMessageByType(String type) {
		try {
			mDB.a(PushMessage.class,
					j.a(DbBaseParams.TABLE_TYPE, "=", type));
		} catch (b e) {
			e.printStackTrace();
		}
	}

	// 删除此类型和此地址相同的
	public void deleteMessageByTypeAndImageUrl(String type, String url) {
		try {
			mDB.a(PushMessage.class,
					j.a(DbBaseParams.TABLE_TYPE, "=", type).b(
							DbBaseParams.TABLE_IMAGEURL, "=", url));
		} catch (b e) {
			e.printStackTrace();
		}
	}

	// 通过活动ID查询活动信息
	public ActivityMessage getActivityMessages(String actity_id) {
		// Stays null when the lookup throws, so callers must check for null.
		ActivityMessage bean = null;
		try {
			bean = (ActivityMessage) mDB.a(
					f.a(ActivityMessage.class).a(
							DbBaseParams.TABLE_ACTIVITYID, "=", actity_id));
		} catch (b e) {
			e.printStackTrace();
		}
		return bean;
	}

	// 通过ACTIVITYID查询活动报名情况
	public String getActivityMessagesByActivityID(String actity_id) {
		// Starts empty, and that empty string is also what comes back when no matching activity is
		// found or the query throws.
		String state = "";
		
		try {
			ActivityMessage bean = (ActivityMessage) mDB
					.a(f.a(ActivityMessage.class).a(
							DbBaseParams.TABLE_ACTIVITYID, "=", actity_id));
			if (bean != null) {
				state = bean.getState();
			}
		} catch (b e) {
			e.printStackTrace();
		}
		return state;
	}

	// 查询所有活动消息
	public List getAllActivityMessages() {
		// Pre-filled with an empty list, so a failed query still hands the caller a list it can
		// iterate.
		List list = new ArrayList();
		try {
			list = mDB.a(ActivityMessage.class);
		} catch (b e) {
			e.printStackTrace();
		}
		return list;
	}

	public List getAllMessages() {
		List list = new ArrayList();
		try {
			list = mDB.a(PushMessage.class);
		} catch (b e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Counts by loading every PushMessage row and taking the size, so the cost grows with the
	 * table.
	 */
	public int getMessageCount() {
		return getAllMessages().size();
	}

	// 根据消息类型查找
	public List getMessagesByType(String type) {
		// Same empty-list fallback as the other readers if the filtered query throws.
		List list = new ArrayList();
		try {
			list = mDB.b(f.a(PushMessage.class).a(
					DbBaseParams.TABLE_TYPE, "=", type));
		} catch (b e) {
			e.printStackTrace();
		}
		return list;
	}

	// 根据消息类型查找
	public List getMessagesByType(String type, String type2) {
		List list = new ArrayList();
		try {
			list = mDB.b(f.a(PushMessage.class).a(
					DbBaseParams.TABLE_TYPE, "=", type).c(
							DbBaseParams.TABLE_TYPE, "=", type2));
		} catch (b e) {
			e.printStackTrace();
		}
		return list;
	}

	public List getMessagesByTypeAndState(String type, String state) {
		List list = new ArrayList();
		try {
			list = mDB
					.b(f.a(PushMessage.class).a(DbBaseParams.TABLE_TYPE, "=",
							type).b(DbBaseParams.TABLE_STATE, "=", state));
		} catch (b e) {
			e.printStackTrace();
		}
		return list;
	}

	public List getMessagesByTypeAndState(String type, String type2, String state) {
		List list = new ArrayList();
		try {
			// The two type conditions are built as a separate j expression and passed in as one
			// argument after the state condition. A datetime column and true are passed in a final
			// call.
			list = mDB
					.b(f.a(PushMessage.class)
							.a(DbBaseParams.TABLE_STATE, "=", state)
							.a(j.a(DbBaseParams.TABLE_TYPE, "=", type).c(
									DbBaseParams.TABLE_TYPE, "=", type2))
							.a(DbBaseParams.TABLE_DATETIME, true));
		} catch (b e) {
			e.printStackTrace();
		}
		return list;
	}

	public void insertActivityMessage(ActivityMessage bean) {
		try {
			// The record is logged before the write is attempted, so a logged insert may still
			// have failed.
			Log.i("INFO", "insert activityMessage:" + bean.toString());
			mDB.b(bean);
		} catch (b e) {
			e.printStackTrace();
		}
	}

	public void insertMessage(PushMessage message) {
		try {
			mDB.b(message);
		} catch (b e) {
			e.printStackTrace();
		}
	}

	// 更新活动的状态
	public void updateActivityMessage(ActivityMessage bean) {
		try {
			mDB.a(bean, new String[0]);
		} catch (b e) {
			e.printStackTrace();
		}
	}

	public void updateMessage(PushMessage message) {
		try {
			mDB.a(message, new String[0]);
		} catch (b e) {
			e.printStackTrace();
		}
	}
}
