/*
 * Hosts a two-tab pager of activity and notice lists, and picks the tab titles and the screen
 * title from the logged-in user's unit type. onCreate injects views, registers a broadcast
 * receiver and reads the saved user info. It then builds the tab buttons and pager through
 * setupTabs, wires the page and tab listeners, and clicks the starting tab. Each tab button's id
 * equals its index, which lets updateTabIndicators find the buttons with findViewById(0) and
 * findViewById(1). The unread flags, currentPosition and the handler are shared with the listener,
 * handler and receiver classes, each of which is given this activity.
 */
package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.util.FragmentTabAdapter;
import com.lorvaren.xuanr_preschooledu_teacher.widget.SyncHorizontalScrollView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 中心动态页面
 * 
 *
 */
@ContentView(R.layout.rumor_main)
public class CenterStateActivity extends FragmentActivity {
	public static String[] tabTitle = new String[] {"中心活动", "中心公告"}; 
	public static String[] tabTitle2 = new String[] {"园所活动","园所公告"};
	
	@ViewInject(R.id.rumor_pager_tab_scroll) SyncHorizontalScrollView tabScrollView; //滚动条部分
	@ViewInject(R.id.rumor_pager_tab_layout) private RelativeLayout tabLayout;
	@ViewInject(R.id.rumor_pager_tab_group) RadioGroup tabGroup;
	@ViewInject(R.id.rumor_pager_indicator) ImageView indicatorView;
	@ViewInject(R.id.rumor_pager_arrow_left) private ImageView leftArrow;
	@ViewInject(R.id.rumor_pager_arrow_right) private ImageView rightArrow;
	@ViewInject(R.id.rumor_pager) ViewPager viewPager;
	@ViewInject(R.id.tv_title) private TextView titleView;
	
	private LayoutInflater inflater;
	private FragmentTabAdapter pagerAdapter;
	/**
	 * Width of one tab in pixels, also used as the indicator width and as the scroll step per tab.
	 */
	int tabWidth;
	private float density;
	/** 初始页面，默认为第一页 */
	int currentPosition;
	
	/**
	 * Used as a flag: 1 shows an unread badge on the tab, any other value shows none.
	 */
	int activityUnread; //是否有新的园所活动
	int noticeUnread;	//是否有新的园所公告
	
	int defaultTab = 0;
	Handler refreshHandler = new CenterStateHandler(this);
	private BroadcastReceiver centerStateReceiver = new CenterStateReceiver(this);
	private Map userInfo;
	private String unitType; 
	
	
	/**
	 * 初始化滚动条
	 */
	private void setupTabs(String[] titles) {
		DisplayMetrics dm = new DisplayMetrics();	
		// 获取分辨率  
        getWindowManager().getDefaultDisplay().getMetrics(dm);
      
        // Splits the screen width evenly, e.g. 1080 px with two titles gives 540 px per tab.
        tabWidth = dm.widthPixels / titles.length;
        // get and set the indicator's parameters
		ViewGroup.LayoutParams indicatorParams = indicatorView.getLayoutParams();
		indicatorParams.width = tabWidth;
		indicatorView.setLayoutParams(indicatorParams);
		
		tabScrollView.bindViews(tabLayout, leftArrow, rightArrow, this);
		
		// 初始化tab
		inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		// inflater must be set before this call, because addTabButtons inflates each button with
		// it.
		addTabButtons(titles);
		
		// Fragment中间容器设置
		List<Fragment> fragments = new ArrayList<Fragment>();
		// Fragment order must match the title order, with page 0 the activity list and page 1 the
		// notice list, for either title set.
		fragments.add(new CentreActionFragment());
		fragments.add(new CentreNoticeFragment());
		
		pagerAdapter = new FragmentTabAdapter(this.getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
	}

	/**
	 * 把tab添加到RadioGroup 
	 */
	private void addTabButtons(String[] titles) {
		// Clears the earlier buttons so that repeated calls don't pile up tabs.
		tabGroup.removeAllViews();
		for (int i=0; i<titles.length; i++) {
			RadioButton tabButton = (RadioButton)inflater
				.inflate(R.layout.pager_tab_button, null);
			if (i == 0) {
				tabButton.setChecked(true);
			}
			// The index doubles as the view id, so ids 0 and 1 name the two tabs elsewhere in this
			// class.
			tabButton.setId(i);
			tabButton.setText(titles[i]);
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
			tabButton.setLayoutParams(layoutParams);
			tabGroup.addView(tabButton);
		}
	}
	
	/**
	 * 返回按钮
	 */
	@OnClick(R.id.iv_back) private void backOnClickListener(View v) {
		finish();
	}
	
	/**
	 * 更新tab小标志
	 */
	final void updateTabIndicators() {
		// Clears the badge of the tab being shown. If that tab had unread items, it also deletes
		// the matching stored messages and resets the flag. The other tab shows a badge only while
		// its flag is 1.
		Drawable unreadDrawable = getResources().getDrawable(R.drawable.numbercircle);
		// Badge bounds scale with density: at density 2 they are (-20, -10, -6, 4), a 14 by 14 px
		// circle shifted left and up.
		unreadDrawable.setBounds(-(int)(10 * density), -(int)(5 * density), -(int)(3 * density), (int)(2 * density));
		switch (currentPosition) {
		//当园所活动没有都去后，则把对应小标志去掉
		case 0:
			if (activityUnread == 1) {
				((RadioButton)findViewById(0)).setCompoundDrawables(null, null, null, null);
				// Viewing the activity tab removes the stored messages of type "7", so the badge
				// stays cleared later.
				DbMessageDao.getInstance(this).deleteMessageByType("7");
				activityUnread = 0;
			} else {
				((RadioButton)findViewById(0)).setCompoundDrawables(null, null, null, null);
			}
			if (noticeUnread == 1) {
				((RadioButton)findViewById(1)).setCompoundDrawables(null, null, unreadDrawable, null);
			} else {
				((RadioButton)findViewById(1)).setCompoundDrawables(null, null, null, null);
			}
			break;
		case 1:
			if (activityUnread == 1) {
				((RadioButton)findViewById(0)).setCompoundDrawables(null, null, unreadDrawable, null);
			} else {
				((RadioButton)findViewById(0)).setCompoundDrawables(null, null, null, null);
			}
			if (noticeUnread == 1) {
				((RadioButton)findViewById(1)).setCompoundDrawables(null, null, null, null);
				// Viewing the notice tab removes the stored messages of type "8" in the same way.
				DbMessageDao.getInstance(this).deleteMessageByType("8");
				noticeUnread = 0;
			} else {
				((RadioButton)findViewById(1)).setCompoundDrawables(null, null, null, null);
			}
		default:
			break;
		}
	}

	private void bindListeners() {
		viewPager.setOnPageChangeListener(new CenterPageChangeListener(this));
		tabGroup.setOnCheckedChangeListener(new CenterTabCheckListener(this));
	}

	/**
	 * Listens for the "center-action-name" broadcast; the matching unregisterReceiver call is in
	 * onDestroy.
	 */
	protected void registerCenterReceiver(){
		  IntentFilter mFilter = new IntentFilter();
		  mFilter.addAction("center-action-name");
		  this.registerReceiver(centerStateReceiver, mFilter);
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Fills the @ViewInject fields, which every later step uses, so this call must come first.
		com.lidroid.xutils.ViewUtils.inject(this);

		registerCenterReceiver();
		//根据不同的 园所情况，选择不同的 界面显示
		density = this.getResources().getDisplayMetrics().density;
		// Starting tab index from the caller, or 0 when absent; it is used as a child index below,
		// so it must name an existing tab.
		currentPosition = this.getIntent().getIntExtra("currentPosition", 0);
		userInfo = AccessTokenKeeper.readAccessToken(this);
		unitType = (String) userInfo.get("unit_type");
		// Unit types "Z" or "P", in any letter case, get the center titles; every other value,
		// including null, gets the garden titles.
		if("Z".equalsIgnoreCase(unitType) || "P".equalsIgnoreCase(unitType)){
		    setupTabs(tabTitle);
		    titleView.setText("中心动态");
		}else{
			setupTabs(tabTitle2);
			titleView.setText("园所动态");
		}
		bindListeners();
		// Scrolls the tab strip by whole tab widths, e.g. position 3 scrolls by 3 × tabWidth
		// pixels.
		if(currentPosition>=3){
			tabScrollView.smoothScrollTo(currentPosition*tabWidth,0);
		}
		// Clicking the button fires the checked-change listener bound above, so the starting tab
		// takes the same path as a user tap.
		tabGroup.getChildAt(currentPosition).performClick();
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(centerStateReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Posts message 1001 on every resume; CenterStateHandler decides what it does.
		refreshHandler.sendEmptyMessage(1001);
	}
	
	
}
