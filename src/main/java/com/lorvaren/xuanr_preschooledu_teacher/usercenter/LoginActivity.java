/*
 * Login screen for account and password login, with hooks for third-party platform login through
 * ShareSDK. xUtils annotations bind the views and click handlers when ViewUtils.inject runs in
 * onCreate. The saved account then pre-fills the fields, and a broadcast receiver is registered
 * for a login response action. Pressing login sends UserLogin through ServerDao, with
 * LoginResultListener built with this activity. Platform callbacks become message codes that
 * UIHandler delivers to handleMessage, which shows toasts.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.exit.ExitApplication;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;
import java.util.Map;

@ContentView(R.layout.activity_login)
public class LoginActivity extends Activity implements Handler.Callback, PlatformActionListener {

	public static final int REQUESTCODE = 2;
	private String loginType = "0";
	Context context;
	Intent intent;
	String account;
	String password;
	boolean rememberFlag;

	/** 服务器请求 */
	private ServerDao serverDao;
	@ViewInject(R.id.login_scrollview_rl)
	private RelativeLayout rootLayout;
	@ViewInject(R.id.login_account_edit)
	private EditText accountEdit;
	@ViewInject(R.id.login_password_edit)
	EditText passwordEdit;
	@ViewInject(R.id.hintllayout)
	LinearLayout loginLayout;
	@ViewInject(R.id.login_remember_check)
	private ToggleButton rememberCheck;
	Map savedAccount;
	Map loginInfo;
	@ViewInject(R.id.login_login_btn)
	Button loginButton;
	Handler handler = new LoginHandler(this);

	/**
	 * 返回按钮事件
	 *
	 * @param view
	 */
	@OnClick(R.id.login_back_btn_rl)
	private void backOnClick(View view){
		finish();
		ExitApplication.getInstance().exitAll();
	}

	@OnClick(R.id.login_register_btn)
	private void registerOnClick(View view){

	}
	/**
	 * 登录按钮事件
	 *
	 * @param view
	 */
	@OnClick(R.id.login_login_btn)
	private void loginOnClick(View view){
		account = accountEdit.getText().toString();
		password = passwordEdit.getText().toString();
		rememberFlag = rememberCheck.isChecked();
		// The button is disabled and greyed before validation; only the empty-input branch below
		// re-enables it, and after a request is sent nothing in this method turns it back on.
		loginButton.setClickable(false);//禁用按钮
		loginButton.setBackgroundColor(getResources().getColor(R.color.light_gray));//改变背景,提示被禁用
		if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
			serverDao.UserLogin(account, password, loginListener);
		} else {
			loginButton.setClickable(true);//可用
			loginButton.setBackgroundColor(getResources().getColor(R.color.text_blue));//改变背景
			Toast.makeText(this, "请将登录信息输入完整！",Toast.LENGTH_LONG).show();
		}
	}

	@OnClick(R.id.login_qq_btn)
	private void qqOnClick(View view){
	}

	@OnClick(R.id.login_weixin_btn)
	private void weixinOnClick(View view){
	}

	/** 登录请求监听器 */
	private RequestListener loginListener = new LoginResultListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
//		强制竖屏显示
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// This must run before any field access below: the @ViewInject fields stay null until
		// injection, and @ContentView sets the layout during this call.
		com.lidroid.xutils.ViewUtils.inject(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.yzx.tcp_login_client_response");
		// responseReceiver is a field initializer, so it is already built when it is registered
		// here.
		registerReceiver(responseReceiver, filter);
		savedAccount = AccessTokenKeeper.readAccount(this);
		serverDao = new ServerDao(this, false);
		intent = new Intent();
		//初始化sdk,根据实际所使用的第三方登录平台进行初始化.
		ShareSDK.initSDK(this);
		// Unboxing the FLAG entry needs it present and Boolean; a missing entry gives null and
		// throws NullPointerException.
		rememberFlag = (boolean)savedAccount.get("FLAG");
		rememberCheck.setChecked((boolean)savedAccount.get("FLAG"));
		accountEdit.setText((String)savedAccount.get("USERID"));
		passwordEdit.setText((String)savedAccount.get("PASSWORD"));

//		让根布局接收焦点
		rootLayout.setFocusable(true);
        rootLayout.setFocusableInTouchMode(true);
        // The root layout takes focus at startup, which keeps the initial focus off the edit
        // fields.
        rootLayout.requestFocus();
        accountEdit.setOnFocusChangeListener(new FocusToggleListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
		//结束分享
		ShareSDK.stopSDK(this);
		// This pairs with the registration in onCreate; without it the receiver would stay
		// registered against a destroyed activity.
		unregisterReceiver(responseReceiver);
	}

	@Override
	public boolean handleMessage(Message msg) {
		System.out.println("msg.what" + msg.what);
		switch(msg.what) {
			// The codes match those posted by the platform callbacks below: 3 from onCancel, 4
			// from onError, 5 from onComplete.
			case 1: {  //成功
				Toast.makeText(LoginActivity.this, R.string.share_completed, Toast.LENGTH_SHORT).show();
			}
			break;
			case 3: {  //取消
				Toast.makeText(LoginActivity.this, R.string.share_canceled, Toast.LENGTH_SHORT).show();
			}
			break;
			case 4:{  //失败
				String text = "";
				// The error kind is taken from the simple class name of the Throwable in msg.obj.
				// Only the named client-missing exceptions get specific text; any other error
				// shows the generic failure toast.
				String expName = msg.obj.getClass().getSimpleName();
				if ("WechatClientNotExistException".equals(expName)
						|| "WechatTimelineNotSupportedException".equals(expName)) {
					text = "目前您的微信版本过低或未安装微信，需要安装微信才能使用";
				} else if ("QQClientNotExistException".equals(expName)) {
					text = "QQ 版本过低或者没有安装，需要升级或安装QQ才能使用！";
				} else {
					Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
				}
				if (!TextUtils.isEmpty(text)) {
					Toast.makeText(LoginActivity.this, text, Toast.LENGTH_SHORT).show();
				}
			}
			break;
			case 5: {  //成功
				Toast.makeText(LoginActivity.this, R.string.login_completed, Toast.LENGTH_SHORT).show();
			}
			break;
		}

		// Returning false reports the message as not handled by this callback.
		return false;
	}

	@Override
	public void onCancel(Platform arg0, int arg1) {
		// Only action 8 is reported; cancellations of other actions are ignored.
		if (arg1 == 8) {
			UIHandler.sendEmptyMessage(3, LoginActivity.this);
		}
	}

	@Override
	public void onComplete(Platform plat, int action,
						   HashMap<String, Object> res) {
		// For action 8, the success code is posted and the platform's user id replaces the account
		// field. removeAccount runs for every action, here and at the end of onError.
		if (action == 8) {
			UIHandler.sendEmptyMessage(5, LoginActivity.this);
			account = plat.getDb().getUserId();
		}
		plat.removeAccount();
	}

	@Override
	public void onError(Platform plat, int action, final Throwable t) {
		// Action 8 posts a bare code-4 message here, and the block below covers every other
		// action, so each error yields exactly one message.
		if (action == 8) {
			Message msg = new Message();
			msg.what = 4;
			msg.obj = t;
			UIHandler.sendMessage(msg, LoginActivity.this);
		}
		t.printStackTrace();
		// This message is sent for every action other than 8, with arg1 set to 2 and the action in arg2.
		Message msg = new Message();
		msg.what = 4;
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = t;
		if (action != 8) {
			UIHandler.sendMessage(msg, LoginActivity.this);
		}
		plat.removeAccount();
	}

	private BroadcastReceiver responseReceiver = new LoginResponseReceiver(this);
}
