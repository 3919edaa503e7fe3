/*
 * Handles JPush broadcasts by branching on the intent action. A custom message is processed only
 * when a user ID is stored. It may raise a status-bar notification (skipped in do-not-disturb
 * mode), is saved to the local message database with the receive time and fields from its JSON
 * extras, and then triggers one in-app broadcast chosen by its content type. Opening a
 * notification starts MainActivity with the push extras. The other actions are only logged.
 * onReceive stores its Context in a field that the notification helpers read, so they only work
 * inside an onReceive call.
 */
package com.lorvaren.xuanr_preschooledu_teacher.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import cn.jpush.android.api.JPushInterface;

import com.lorvaren.xuanr_preschooledu_teacher.MainActivity;
import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.entities.PushMessage;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.util.AppInstalledChecker;
import com.lorvaren.xuanr_preschooledu_teacher.util.TimeFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";

	/**
	 * Replaced at the start of every onReceive; showNotification, buildContentIntent and the sound
	 * helpers read it instead of taking a Context parameter.
	 */
	private Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction()
				+ ", extras: " + bundleToString(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
			
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {// 收到自定义消息
			Log.d(TAG, "[MyReceiver] 自定义消息标题: "
					+ bundle.getString(JPushInterface.EXTRA_TITLE));
			Log.d(TAG, "[MyReceiver] 自定义消息内容: "
					+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
			Log.d(TAG, "[MyReceiver] 自定义消息附加字段: "
					+ bundle.getString(JPushInterface.EXTRA_EXTRA));
			Log.d(TAG, "[MyReceiver] 自定义消息内容类型: "
					+ bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE));

			// Without a stored user ID a custom message is only logged: it is neither shown, nor
			// saved, nor broadcast.
			if (!TextUtils.isEmpty(AccessTokenKeeper.readUserID(context))) {
				// Do-not-disturb suppresses only the status-bar notification; the message is still
				// saved and broadcast below.
				if (!AccessTokenKeeper.readDisturb(context)) {
					//接受到消息，设置通知通知栏
					showNotification(bundle.getString(JPushInterface.EXTRA_TITLE)
							, bundle.getString(JPushInterface.EXTRA_MESSAGE));
				}
				
				DbMessageDao dbMessageDao;
				try {
					dbMessageDao = DbMessageDao.getInstance(context);
					PushMessage pushMessage = new PushMessage();
					// The stored datetime is the device's local time when the message arrives,
					// formatted as 19 characters, and not a time sent by the server.
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
					String time = formatter.format(curDate);
					
					pushMessage.title = bundle.getString(JPushInterface.EXTRA_TITLE);
					pushMessage.content = bundle.getString(JPushInterface.EXTRA_MESSAGE);
					pushMessage.datetime = time;
					// Malformed extras throw JSONException here, which skips both the insert and
					// the broadcast; any notification has already been shown by then.
					JSONObject obj= new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					String imgurl="";
					String comefrom="";
					String type="";
					if (obj!=null) {
						// optString returns an empty string when a key is missing, so imgurl,
						// comefrom and type stay empty when absent.
						imgurl=obj.optString("imgurl");
						comefrom=obj.optString("comefrom");
						type=obj.optString("type");
					}
					
					pushMessage.imgurl = imgurl;
					pushMessage.comefrom = comefrom;
					// Every stored message starts with state "0".
					pushMessage.state = "0";
					pushMessage.type = type;
					dbMessageDao.insertMessage(pushMessage);
					//内容类型为7或8时，发送广播
					if ("7".equals(bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE)) || "8".equals(bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE))) {
						Intent intent_recevier = new Intent(
								"center-action-name");
						context.sendBroadcast(intent_recevier);
					}
					//当收到圈子的消息时,发送广播
					else if ("9".equals(bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE))) {
						Intent newIntent = new Intent("circle-action-name");
						context.sendBroadcast(newIntent);
					}
					//内容类型为10时，发送广播
					else if ("10".equals(bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE))) {
						Intent newIntent = new Intent("teacher-assistant-action-name");
						context.sendBroadcast(newIntent);
					}
					//当收到     班级管理     消息时，发送广播
					else if ("12".equals(bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE))) {
						Intent newIntent = new Intent("class-manager-action-name");
						context.sendBroadcast(newIntent);
					}
					//当收到     家园互动     消息时，发送广播
					else if ("13".equals(bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE))
							|| "14".equals(bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE))
							|| "15".equals(bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE))) {
						Intent newIntent = new Intent("home-interactive-action-name");
						context.sendBroadcast(newIntent);
					}else{
						//其他消息，刷新通知列表
						Intent intent_recevier = new Intent(
								"msg-action-name");
						context.sendBroadcast(intent_recevier);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED
				.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			// Bundle.getInt returns 0 when the notification ID extra is absent.
			int notifactionId = bundle
					.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "[MyReceiver] 通知的ID: " + notifactionId);
			Log.d(TAG, "[MyReceiver] 通知的标题: "
					+ bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
			Log.d(TAG, "[MyReceiver] 通知的内容: "
					+ bundle.getString(JPushInterface.EXTRA_ALERT));
			Log.d(TAG, "[MyReceiver] 通知的附加字段: "
					+ bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

			// 打开主界面
			if (AppInstalledChecker.isInstalled(context, "com.lorvaren.xuanr_preschooledu_teacher")) {
				Intent i = new Intent(context, MainActivity.class);
				i.putExtras(bundle);
				// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver's
				// non-activity Context. CLEAR_TOP reuses an existing MainActivity and closes the
				// activities above it.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
				.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
					+ bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent
				.getAction())) {
			// A missing connection extra is read as disconnected.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		}else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	/**
	 * 设置通知栏
	 */
	private void showNotification(String title, String content) {
		// Builds the notification with a custom RemoteViews layout that shows the icon, title,
		// content and current time. It vibrates when the shake setting is on and plays a sound
		// unless mute is on. It is posted under a fixed ID.
		Log.i("INFO", "setNotification");
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(ns);
		int icon = R.drawable.notification_icon;
		CharSequence tickerText = "有新消息啦";
		long when = System.currentTimeMillis();

		Notification notification = new Notification(icon, tickerText, when);
		
		notification.contentView = new RemoteViews(context.getPackageName(),
				R.layout.notification_layout);// 自定义通知布局

		notification.contentView.setImageViewResource(R.id.notification_icon,
				R.drawable.notification_icon);
		notification.contentView.setTextViewText(R.id.notification_text,
				title);
		notification.contentView.setTextViewText(R.id.notification_info, content);
		notification.contentView.setTextViewText(R.id.notification_time,
				TimeFormatter.getCurrentTime());
		notification.icon = R.drawable.notification_icon;
		// Waits 0 ms, vibrates 300 ms, pauses 500 ms, then vibrates 700 ms, unless vibration is off.
		if (AccessTokenKeeper.readShake(context)) {
			notification.vibrate = new long[] {0, 300, 500, 700 };
		}
		// Tapping the notification opens the activity built by buildContentIntent; FLAG_IMMUTABLE
		// keeps other code from filling in that intent.
		notification.contentIntent = buildContentIntent(PendingIntent.FLAG_IMMUTABLE);
		// 判断是否静音
		if (!AccessTokenKeeper.readMute(context)) {
			Log.i("INFO", "sound:"+getNotificationSound());
			// getNotificationSound runs twice here, once for the log line and once for the value
			// that is used.
			notification.sound = getNotificationSound();
		}
		// This replaces the ticker text given to the Notification constructor.
		notification.tickerText = "您有新消息啦";
		// AUTO_CANCEL removes the notification when it is tapped. ONLY_ALERT_ONCE stops the sound
		// and vibration from repeating when ID 1 is reposted while the notification is still
		// showing.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;

		// Every message reuses ID 1, so a new notification replaces the previous one and only the
		// latest message stays in the status bar.
		mNotificationManager.notify(1, notification);
	}

	/**
	 * When the package check fails the Intent has no target class. The fixed request code 1 makes
	 * every notification share one PendingIntent slot.
	 */
	private PendingIntent buildContentIntent(int notificationFlags) {
		Intent i = new Intent();
		if (AppInstalledChecker.isInstalled(context, "com.lorvaren.xuanr_preschooledu_teacher")) {
			i.setClass(context, MainActivity.class);
		}
		int requestCode = 1;
		PendingIntent intent = PendingIntent.getActivity(context, requestCode,
				i, notificationFlags);
		return intent;
	}

	/**
	 * A saved sound URI string takes priority; a null or empty one falls back to the system's
	 * default notification ringtone.
	 */
	private Uri getNotificationSound() {
		//提示音
		String uri_string = AccessTokenKeeper.readSound(context);
		if (!TextUtils.isEmpty(uri_string)) {
			return Uri.parse(uri_string);
		}
		return getDefaultSound();
	}
	
	private Uri getDefaultSound() {
		return RingtoneManager.getActualDefaultRingtoneUri(context,
				RingtoneManager.TYPE_NOTIFICATION);
	}

	// 打印所有的 intent extra 数据
	private static String bundleToString(Bundle bundle) {
		// The notification ID is stored as an int and the connection flag as a boolean, so each is
		// read with its own getter. Every other key is read as a String, and a value of another
		// type prints as null. Each entry adds a line of the form "\nkey:K, value:V".
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:"
						+ bundle.getInt(key));
			} else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
				sb.append("\nkey:" + key + ", value:"
						+ bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:"
						+ bundle.getString(key));
			}
		}
		return sb.toString();
	}

}
