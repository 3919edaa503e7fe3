package com.lorvaren.xuanr_preschooledu_teacher;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.exit.ExitApplication;
import com.lorvaren.xuanr_preschooledu_teacher.fragment.AnnouncementNumChangeListener;
import com.lorvaren.xuanr_preschooledu_teacher.fragment.CircleNumChangeListener;
import com.lorvaren.xuanr_preschooledu_teacher.fragment.FragmentIndicator;
import com.lorvaren.xuanr_preschooledu_teacher.fragment.MessageNumChangeListener;

/**
 * 
 * 文件名：HomeActivity.java <br/>
 * 描述：登录后应用的主界面，管理五个主fragment
 * 
 */
public class HomeActivity extends FragmentActivity implements
		MessageNumChangeListener,AnnouncementNumChangeListener,CircleNumChangeListener {

	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	/**
	 * This is static so IndicatorClickListener can reach it. Indexes 0 to 4 are the five tabs in
	 * the order initFragments fills them.
	 */
	public static Fragment[] mFragments;
	private FragmentIndicator indicator;
	private long lastBackPressTime = 0;

	/**
	 * 如果Activity初始化未完成就传递未读消息数量将发生空指针异常<br/>
	 * 因此使用该方法在初始化完成后再更新未读数量指示
	 * */
	final void updateIndicatorBadge(final int type, final int count) {
		// Until initFragments has set the indicator, the update is retried every 50 ms. Each retry
		// comes back here and reschedules itself while indicator is still null.
		if (indicator != null) {
			indicator.setBadgeCount(type, count);
		} else {
			DelayedIndicatorUpdate delayedIndactorUpdate = new DelayedIndicatorUpdate(
					HomeActivity.this, type, count);
			new Handler().postDelayed(delayedIndactorUpdate, 50);
		}

	}

	/**
	 * 初始化各fragment，并加入FragmentIndicator中
	 */
	private void initFragments(int selected) {
		// Slot order: 0 message, 1 dynamic, 2 my circle, 3 announcement, 4 mine. The selected
		// argument and click positions index into this order.
		mFragments = new Fragment[5];
		mFragments[0] = fragmentManager
				.findFragmentById(R.id.fg_message);
		mFragments[1] = fragmentManager.findFragmentById(R.id.fg_dynamic);
		mFragments[2] = fragmentManager
				.findFragmentById(R.id.fg_my_circle);
		mFragments[3] = fragmentManager
				.findFragmentById(R.id.fg_announcement);
		mFragments[4] = fragmentManager
				.findFragmentById(R.id.fg_mine);

		// Hiding all five before showing one leaves exactly one visible. selected must be 0 to 4.
		// This commits the transaction begun in onCreate, so it cannot be reused.
		fragmentTransaction
				.hide(mFragments[0])
				.hide(mFragments[1])
				.hide(mFragments[2])
				.hide(mFragments[3])
				.hide(mFragments[4])
				.show(mFragments[selected])
				.commit();

		indicator = (FragmentIndicator) findViewById(R.id.fragment_indicator);
		FragmentIndicator.setIndicator(selected);
		for (int i = 0; i < mFragments.length; i++) {
		}

		indicator.setOnIndicateListener(new IndicatorClickListener(this));

	}

	public void exitApp() {
		// A second back press within 2000 ms exits. A later press only shows the hint and restarts
		// the window. Presses at 0 and 1500 ms exit; presses at 0 and 2500 ms do not.
		if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
			Toast.makeText(HomeActivity.this, "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			lastBackPressTime = System.currentTimeMillis();
		} else {
			Toast.makeText(HomeActivity.this, "第二次", Toast.LENGTH_SHORT).show();
			finish();
			ExitApplication.getInstance().exitAll();
		}
	}

	/**
	 * fragment更改了通知显示之后的回调方法，更改未读条目<br/>
	 * 公告模块未读条目改变
	 */
	@Override
	public void onAnnouncementNumChangeListener(int num) {
		updateIndicatorBadge(3, num);
	}

	/**
	 * fragment更改了通知显示之后的回调方法，更改未读条目<br/>
	 * 圈子模块未读条目改变
	 */
	@Override
	public void onCircleNumChangeListener(int num) {
		updateIndicatorBadge(2, num);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_home);

		fragmentManager = getSupportFragmentManager();
		// The transaction must be begun before initFragments, which commits it.
		fragmentTransaction = fragmentManager.beginTransaction();
		initFragments(0);
		
		ExitApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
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
		// Every key, back included, is reported as not consumed.
		return false;
	}

	/**
	 * fragment更改了通知显示之后的回调方法，更改未读条目<br/>
	 * 通信模块未读条目改变
	 */
	@Override
	public void onMessageNumChangeListener(int num) {
		updateIndicatorBadge(1, num);
	}

}
