/*
 * Splash screen that decides where the app goes on launch. onCreate registers the push message
 * receiver, reads the stored install flag and calls routeOnLaunch. That posts a one-second delayed
 * task: IntroLaunchTask on a first launch, otherwise DelayedRouteTask, which calls routeToHome to
 * choose the home or login screen by whether a session token is stored. Resume and pause update
 * the static isForeground flag next to the JPush lifecycle calls, and onDestroy unregisters the
 * receiver that onCreate registered.
 */
package com.lorvaren.xuanr_preschooledu_teacher;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.lorvaren.xuanr_preschooledu_teacher.exit.ExitApplication;
import com.lorvaren.xuanr_preschooledu_teacher.jpush.JPushUtil;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.usercenter.LoginActivity;

/**
 * 文件名：MainActivity.java <br/>
 * 描述：闪屏界面 根据不同的情况进行页面路由
 */
public class MainActivity extends Activity {

	public final static String IS_NEWINSTALL_SJ = "is_newinstall_SJ";
	public final static String SETTING_INFOS_SJ = "SETTING_Infos_SJ";

	/**
	 * Static so other classes can read it; it is true only between this activity's onResume and
	 * onPause.
	 */
	public static boolean isForeground = false;

	// for push

	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";

	private MessageReceiver messageReceiver;

	/** 用来标识安装状态 */
	String installState = "";

	/** 显示logo图片的imageView */
	private ImageView logo;

	/**
	 * Time in milliseconds of the last back press that showed the exit hint; 0 means no press yet.
	 */
	private long lastBackPressTime = 0;

	/**
	 * 根据状态进行路由 是首次打开则启动引导界面 否则进入主页面或登录界面
	 * */
	private void routeOnLaunch() {
		// Any stored value other than exactly "InStallEd", including the empty default, counts as
		// a first launch.
		if (!installState.equals("InStallEd")) {
			Toast.makeText(MainActivity.this, getString(R.string.app_welcome),
					Toast.LENGTH_SHORT).show();
			IntroLaunchTask task = new IntroLaunchTask(this);
			// The Handler is created on the main thread, so the task runs there after 1000 ms.
			new Handler().postDelayed(task, 1000);
		} else {
			DelayedRouteTask task = new DelayedRouteTask(this);
			new Handler().postDelayed(task, 1000);
		}
	}

	/**
	 * 该方法用来启动HomeActivity,并将该Activity关闭<br/>
	 * 如果本地存在token，则跳转到HomeActivity页面<br/>
	 * 如果不存在token则跳转到LoginActivity页面
	 * */
	final void routeToHome() {

		// TextUtils.isEmpty treats a missing SESSION entry (null) the same as an empty string, so
		// both lead to the login screen.
		Intent intent = new Intent();

		// 判断是否存了token
		if (!TextUtils.isEmpty((CharSequence) AccessTokenKeeper
				.readAccessToken(MainActivity.this).get("SESSION"))) {
			// 调用已有token直接进入主页面
			intent.setClass(MainActivity.this, HomeActivity.class);
			startActivity(intent);
		} else {
			// 没有获取token进入登录界面
			intent.setClass(MainActivity.this, LoginActivity.class);
			startActivity(intent);
		}
		// Finishing removes the splash from the back stack, whichever screen was started.
		finish();
	}

	// 设置全屏的函数
	public void ApplicationFullScreen() {
		// requestWindowFeature only takes effect before setContentView, so this must run before
		// the layout is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 去除标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * 获取SharedPreferences中的值
	 */
	public String ReadSharedPreferSJ() {
		// Mode 0 is private mode; the empty string comes back when the flag was never written.
		String str = getSharedPreferences(SETTING_INFOS_SJ, 0).getString(
				IS_NEWINSTALL_SJ, "");
		return str;
	}

	/**
	 * 创建SharedPreferences中的数据
	 */
	public void WriteSharedPreferSJ() {
		SharedPreferences.Editor sharedata = getSharedPreferences(
				SETTING_INFOS_SJ, 0).edit();
		sharedata.putString(IS_NEWINSTALL_SJ, "InStallEd");
		sharedata.commit();
	}

	public void exitApp() {
		// The first press always shows the hint, because the time starts at 0. After a hint at
		// time T, a press at T+1500 ms exits, while a press at T+2500 ms shows the hint again and
		// resets the time.
		if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
			Toast.makeText(MainActivity.this, "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			lastBackPressTime = System.currentTimeMillis();
		} else {
			Toast.makeText(MainActivity.this, "第二次", Toast.LENGTH_SHORT).show();
			finish();
			ExitApplication.getInstance().exitAll();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 固定竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_main);

		registerMessageReceiver();

		// 读取安装状态，已安装过则为InStallEd,否则为空
		installState = ReadSharedPreferSJ();

		logo = (ImageView) findViewById(R.id.fgl_img_logo);

		routeOnLaunch();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(messageReceiver);

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			exitApp();

			break;
		default:
			break;
		}
		// Returns false for every key, including back, so the event is never reported as consumed
		// here.
		return false;
	}

	@Override
	protected void onPause() {
		isForeground = false;
		JPushInterface.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		isForeground = true;
		JPushInterface.onResume(this);
		super.onResume();
	}

	public void registerMessageReceiver() {
		messageReceiver = new MessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(messageReceiver, filter);
	}

	public static class MessageReceiver extends BroadcastReceiver {
		final MainActivity activity;

		public MessageReceiver(MainActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the in-app message action is handled. The message line is always added, and the
			// extras line only when extras are non-empty.
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String messge = intent.getStringExtra(KEY_MESSAGE);
				String extras = intent.getStringExtra(KEY_EXTRAS);
				StringBuilder showMsg = new StringBuilder();

				showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
				if (!JPushUtil.isEmpty(extras)) {
					showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
				}
			}
		}
	}

}
