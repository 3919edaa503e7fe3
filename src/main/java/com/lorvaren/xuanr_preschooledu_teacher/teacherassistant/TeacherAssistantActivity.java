/*
 * Hosts the teacher-assistant tabs: a RadioGroup of two tab buttons over a ViewPager of three
 * fragments, where the first fragment and the tab titles both depend on the unit type. Tab width
 * is the screen width divided by the title count, and the indicator gets the same width. The
 * page-change and checked-change listeners keep tabs and pages in step, while the broadcast
 * receiver and onResume both post 1001 to the handler. updateUnreadBadge then shows or clears a
 * badge on the tab with id 1 from unreadState and currentPosition. onCreate must inject views,
 * read the token, build tabs, bind listeners and only then select the start page.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.classmanagement.TeachingProgramFragment;
import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.im.PersonalMessageFragment;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.teachingprogram.PreTeachingProgramFragment;
import com.lorvaren.xuanr_preschooledu_teacher.util.FragmentTabAdapter;
import com.lorvaren.xuanr_preschooledu_teacher.widget.SyncHorizontalScrollView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.Map;

@ContentView(R.layout.teacher_assistant_activity_lyout)
public class TeacherAssistantActivity extends FragmentActivity {
	
	public static final String ARGUMENTS_NAME = "arg";
	//按钮标题
	public static String[] tabTitle = new String[]{"教学计划","教学百科"};
	public static String[] tabTitle2 = new String[]{"教学活动","教学百科"};
	
	private LinearLayout titleBar;
	private RelativeLayout tabContainer;
	private ImageView tabDivider1;
	private ImageView tabDivider2;
	
	/**
	 * 1 means unread messages are pending and the badge should show; updateUnreadBadge resets it
	 * to 0 after clearing them.
	 */
	int unreadState;
	/**
	 * Starts as the "currentPosition" intent extra (default 0) and is read by updateUnreadBadge.
	 */
	int currentPosition;
	int tabIndex = 0;
	int tabWidth;
	/**
	 * Screen density, used to size the badge in dp-like units.
	 */
	private float density;
	
	@ViewInject(R.id.addButton)
	TextView addButton;
	
	SyncHorizontalScrollView tabScrollView;
	RadioGroup tabGroup;
	ImageView indicatorView;
	ViewPager viewPager;
	
	private LayoutInflater inflater;
	private FragmentTabAdapter pagerAdapter;
	
	String unitType;
	private Map tokenInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ViewUtils.inject(this);
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		currentPosition = getIntent().getIntExtra("currentPosition", 0);
		
		density = getResources().getDisplayMetrics().density;
		tokenInfo = AccessTokenKeeper.readAccessToken(this);
		unitType = (String) tokenInfo.get("unit_type");
		
		// Broadcasts on "teacher-assistant-action-name" (pushes of type 10) post 1001, which refreshes the badge.
		this.registerClassReceiver();
		
		initViews();
		// equalsIgnoreCase takes "z" and "p" too; a null unitType falls to the else branch, since
		// the constant is the receiver.
		if("Z".equalsIgnoreCase(unitType)||"P".equalsIgnoreCase(unitType)){
			initTabs(tabTitle);
		}else{
			initTabs(tabTitle2);
		}
		bindListeners();
		
		// Scrolls the tab strip so the tab at that index is in view; e.g. on a 1080-pixel screen
		// with two titles, tabWidth is 540 and position 3 scrolls to x 1620.
		if(currentPosition >= 3){
			tabScrollView.smoothScrollTo(currentPosition * tabWidth, 0);
		}

		// Must follow bindListeners so the tab listener sees the click. Button ids equal their
		// index; a page without a tab (the third) is shown by the pager alone.
		if (currentPosition < tabGroup.getChildCount()) {
			tabGroup.getChildAt(currentPosition).performClick();
		} else {
			viewPager.setCurrentItem(currentPosition);
		}
	}

	
	private void initViews() {
		
		titleBar = (LinearLayout) findViewById(R.id.titleBar);
		titleBar.setOnClickListener(new TeacherAssistantBackListener(this));
		
		((TextView) findViewById(R.id.titleTextView)).setText("教师助手");
		
		tabContainer = (RelativeLayout) findViewById(R.id.tabContainer);
		
		tabScrollView = (SyncHorizontalScrollView) findViewById(R.id.tabScrollView);
		tabGroup = (RadioGroup) findViewById(R.id.tabGroup);
		indicatorView = (ImageView) findViewById(R.id.indicatorView);
		
		tabDivider1 = (ImageView) findViewById(R.id.tabDivider1);
		tabDivider2 = (ImageView) findViewById(R.id.tabDivider2);
		
		viewPager = (ViewPager) findViewById(R.id.viewPager);
	}
	
	
	//设置标签，并绑定相应内容布局
	private void initTabs(String[] tableTitle) {
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Integer division drops the remainder, e.g. 1081 / 2 gives 540, leaving one pixel unused.
		tabWidth = dm.widthPixels / tableTitle.length;
		ViewGroup.LayoutParams params = indicatorView.getLayoutParams();
		params.width = tabWidth;
		indicatorView.setLayoutParams(params);
		
		// Gives the scroll view the container and both dividers it needs to move with the tabs.
		tabScrollView.bindViews(tabContainer, tabDivider1, tabDivider2, this);
		inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		
		this.addTabButtons(tableTitle);
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		// Repeats the unit-type test from onCreate, so the first page always matches the first tab
		// title.
		if("Z".equalsIgnoreCase(unitType)||"P".equalsIgnoreCase(unitType)){
			fragments.add(new TeachingProgramFragment());
		}else{
			fragments.add(new PreTeachingProgramFragment());
		}
		fragments.add(new EducateBaikeFragment());
		// The third page has no tab button; it can only be reached through the pager.
		fragments.add(new PersonalMessageFragment());
		
		pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
	}
	
	/**
	 * Wired by ViewUtils.inject from the annotation, even though the method is private.
	 */
	@OnClick(R.id.addButton)
	private void addTeachingProgramOnClick(View v) {	
		Intent intent = new Intent(this, AddTeacherProgramActivity.class);
		startActivity(intent);
	}
	private void addTabButtons(String[] tableTitle) {
		// Clears old buttons so calling this again does not duplicate the tabs.
		tabGroup.removeAllViews();
		for (int i = 0; i < tableTitle.length; i++) {
			RadioButton tabButton = (RadioButton) inflater.inflate(R.layout.activity_main_tab_layout, null);
			// The id equals the index, which is what lets findViewById(1) and
			// getChildAt(currentPosition) line up with pages.
			tabButton.setId(i);
			tabButton.setText(tableTitle[i]);
			tabButton.setLayoutParams(new ViewGroup.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT));
			tabGroup.addView(tabButton);
		}
	}
	
	final void updateUnreadBadge() {
		Drawable badge = getResources().getDrawable(R.drawable.alert_point);
		// Negative left and top move the badge up and left of the text's end; e.g. at density 2
		// the bounds are (-20, -10, -6, 4), a 14-by-14-pixel dot.
		badge.setBounds(-(int)(10 * density), -(int)(5 * density), -(int)(3 * density), (int)(2 * density));
		// On the page at index 1, pending unread state clears the stored type-10 messages and the
		// badge; on any other page the badge just follows unreadState.
		switch (currentPosition) {
		case 1:
			if(unreadState == 1){
				// Removes the stored type-10 messages, the ones behind the badge, so they are not
				// counted as unread again.
				DbMessageDao.getInstance(this).deleteMessageByType("10");
				RadioButton button1 = (RadioButton) this.findViewById(1);
				button1.setCompoundDrawables(null, null, null, null);
				unreadState = 0;
			}
			break;


		default:
			if(unreadState == 1){
				RadioButton button1 = (RadioButton) this.findViewById(1);
				button1.setCompoundDrawables(null, null, badge, null);
			}else{
				RadioButton button1 = (RadioButton) this.findViewById(1);
				button1.setCompoundDrawables(null, null, null, null);
			}
			break;
		}
	}
	
	
	private void bindListeners() {

		// The page listener and the tab listener each get the activity so each can update the
		// other side.
		viewPager.setOnPageChangeListener(new TeacherAssistantPageListener(this));
		tabGroup.setOnCheckedChangeListener(new TeacherAssistantTabListener(this));
	}


	
	
	/**广播接收
	 * 
	 */
	protected void registerClassReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("teacher-assistant-action-name");
		this.registerReceiver(classReceiver, filter);
	}
	
	private BroadcastReceiver classReceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the action is used; the intent's extras are ignored.
			handler.sendEmptyMessage(1001);
			
		}
		
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		this.unregisterReceiver(classReceiver);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Rechecks unread state every time the screen comes back to the front, not only when a
		// broadcast arrives.
		handler.sendEmptyMessage(1001);
	}
	/*-----------------------------------------------------------
	 * 
	 * 						消息处理
	 *-----------------------------------------------------------
	 */
	
	Handler handler = new TeacherAssistantHandler(this);
}
