/* Stand-in for the JPush push service, written from this app's calls. The service itself is
 * not rebuilt: a push reaches the app as the broadcast that the real service sends (the phone's
 * "push" command sends it), and setting the alias and tags is kept here and answered as done. */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	static String alias = "";
	static Set<String> tags = new HashSet<String>();

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}

	public static void setLatestNotificationNumber(Context context, int count) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/** Keeps the alias and tags that pushes are addressed by, then reports success (code 0). */
	public static void setAliasAndTags(Context context, final String newAlias, final Set<String> newTags,
			final TagAliasCallback callback) {
		alias = newAlias;
		tags = new HashSet<String>(newTags);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.gotResult(0, newAlias, newTags);
			}
		});
	}
}
