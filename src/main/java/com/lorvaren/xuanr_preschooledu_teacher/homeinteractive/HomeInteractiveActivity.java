/*
 * Shows a home-school interaction screen with three pages in a ViewPager, under a row of tab
 * buttons that are built at runtime inside a horizontal scroll view. onCreate reads the starting
 * tab from the intent and registers a broadcast receiver before it finds views, sizes and fills
 * the tabs, builds the pager and binds listeners. It then clicks the starting tab. The badge
 * flags, the pager and the tab ids 0 to 2 are shared state, and updateTabBadges reads all of them.
 * Each resume posts message 1001 to the handler, which receives this activity.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.content.BroadcastReceiver;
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

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.util.FragmentTabAdapter;
import com.lorvaren.xuanr_preschooledu_teacher.widget.SyncHorizontalScrollView;

import java.util.ArrayList;

/**
 * 家校互动 页面
 */
public class HomeInteractiveActivity extends FragmentActivity {

	private LayoutInflater inflater;
	private FragmentTabAdapter pagerAdapter;
	
	private RelativeLayout titleLayout;
	SyncHorizontalScrollView tabScrollView;
	RadioGroup tabGroup;
	ImageView indicatorImage;
	ViewPager viewPager;
	private LinearLayout backLayout;
	
	private ImageView leftDivider;
	private ImageView rightDivider;
	
	int tabWidth;
	int tabIndex = 0;
	/**
	 * Each flag shows a dot only when it equals 1: hasHomeLifeBadgeTab drives tab 0,
	 * hasHomeLifeBadge drives tab 1 and hasRecommendBadge drives tab 2.
	 */
	int  hasHomeLifeBadge, hasRecommendBadge, hasHomeLifeBadgeTab;
	
	private int currentPosition;
	private float density;
	Handler handler = new HomeInteractiveHandler(this);
	
	/**
	 * The index of each title becomes its button id and must line up with the fragment order in
	 * setupViewPager.
	 */
	public static String tabTitle[] = new String[] { "学生家生活", "在校表现", "家长推荐" };
	
	/**
	 * findViewById(0..2) works because populateTabs gives each button its index as id. Only page 0
	 * (the default branch) both sets and clears all three dots. On page 1 only tab 1 can be
	 * cleared. On page 2 only tab 2 can be cleared, and clearing it also consumes the stored
	 * badge.
	 */
	final void updateTabBadges(){
		Drawable dr = getResources().getDrawable(R.drawable.ic_checkbox_center);
		// The bounds are placed left of and above the drawable's slot. With density 2 they become
		// (-20, -10, -6, 4), a 14 by 14 pixel dot.
		dr.setBounds(-(int)(10 * density), -(int)(5 * density), -(int)(3 * density), (int)(2 * density));
		// The page that is shown, not the one the intent opened first.
		switch(viewPager.getCurrentItem()){
			default:{
				if(hasHomeLifeBadgeTab == 1){
					((RadioButton)findViewById(0)).setCompoundDrawables(null, null, dr, null);
				}else{
					((RadioButton)findViewById(0)).setCompoundDrawables(null, null, null, null);
				}
				if(hasHomeLifeBadge == 1){
					((RadioButton)findViewById(1)).setCompoundDrawables(null, null, dr, null);
				}else{
					((RadioButton)findViewById(1)).setCompoundDrawables(null, null, null, null);
				}
				if(hasRecommendBadge == 1){
					((RadioButton)findViewById(2)).setCompoundDrawables(null, null, dr, null);
				}else{
					((RadioButton)findViewById(2)).setCompoundDrawables(null, null, null, null);
				}
				break;
			}
			case 1:{
				if(hasHomeLifeBadgeTab == 1){
					((RadioButton)findViewById(0)).setCompoundDrawables(null, null, dr, null);
				}
				if(hasHomeLifeBadge == 1){
					((RadioButton)findViewById(1)).setCompoundDrawables(null, null, dr, null);
				}else{
					((RadioButton)findViewById(1)).setCompoundDrawables(null, null, null, null);
				}
				if(hasRecommendBadge == 1){
					((RadioButton)findViewById(2)).setCompoundDrawables(null, null, dr, null);
				}
				break;
			}
			case 2:{
				if(hasHomeLifeBadgeTab == 1){
					((RadioButton)findViewById(0)).setCompoundDrawables(null, null, dr, null);
				}
				if(hasHomeLifeBadge == 1){
					((RadioButton)findViewById(1)).setCompoundDrawables(null, null, dr, null);
				}
				if(hasRecommendBadge == 1){
					// Deleting the type "14" messages and zeroing the flag means later calls leave
					// tab 2 bare until the flag is set to 1 again.
					DbMessageDao dao = DbMessageDao.getInstance(this);
					dao.deleteMessageByType("14");
					hasRecommendBadge = 0;
					((RadioButton)findViewById(2)).setCompoundDrawables(null, null, null, null);
				}
				break;
			}
		}
	}
	
	private void bindListeners() {
		viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
		tabGroup.setOnCheckedChangeListener(new HomeCheckedChangeListener(this));
	}

	private void setupViewPager() {
		// 计算ScrollView中子控件Tab的宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Each tab and the indicator get the same width. For example, a screen 1080 pixels wide
		// gives 360.
		tabWidth = dm.widthPixels / 3;

		ViewGroup.LayoutParams indicatorParams = indicatorImage.getLayoutParams();
		indicatorParams.width = tabWidth;
		indicatorImage.setLayoutParams(indicatorParams);

		tabScrollView.bindViews(titleLayout, leftDivider, rightDivider, this);

		// 动态生成子控件Tab
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// populateTabs inflates through the field, so it must be assigned on the line above first.
		populateTabs();

		// 生成页面Fragment
		ArrayList<Fragment> pagerFragments = new ArrayList<Fragment>();
		// The order of the fragments must match tabTitle, so that page i belongs to the button
		// with id i.
		pagerFragments.add(new HomeLifeFragment());
		pagerFragments.add(new BabyReordFragment());
		pagerFragments.add(new RecommendFragment());
		pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), pagerFragments);

		viewPager.setAdapter(pagerAdapter);
	}

	private void populateTabs() {
		// Clearing the group first keeps a second call from adding three more buttons.
		tabGroup.removeAllViews();
		for (int i = 0; i < tabTitle.length; i++) {
			RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.custom_tabindicator,
					null);
			if (i == 0) {
				radioButton.setChecked(true);
			}
			// With ids equal to the indexes, tab i can be found by findViewById(i).
			radioButton.setId(i);
			radioButton.setText(tabTitle[i]);
			radioButton.setLayoutParams(new ViewGroup.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT));
			tabGroup.addView(radioButton);
		}
	}

	private void findViews() {
		backLayout = (LinearLayout) findViewById(R.id.betweentab_back_layout);
		backLayout.setOnClickListener(new HomeInteractiveBackListener(this));
		titleLayout = (RelativeLayout) findViewById(R.id.betweentab_titleLayout);
		tabScrollView = (SyncHorizontalScrollView) findViewById(R.id.betweentab_tabScrollView);
		tabGroup = (RadioGroup) findViewById(R.id.betweentab_tabGroup);
		indicatorImage = (ImageView) findViewById(R.id.betweentab_indicatorImage);
		leftDivider = (ImageView) findViewById(R.id.betweentab_leftDivider);
		rightDivider = (ImageView) findViewById(R.id.betweentab_rightDivider);
		viewPager = (ViewPager) findViewById(R.id.betweentab_viewPager);
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// This pairs with the registration in onCreate; the receiver stays active for the whole
		// life of the activity.
		unregisterReceiver(receiver);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.betweentab_viewpagerlayout);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Intent intent = getIntent();
		currentPosition = intent.getIntExtra("currentPosition", 0);
		density = this.getResources().getDisplayMetrics().density;
		
		// The receiver field was set when the instance was built, so it is not null here.
		registerMessageReceiver();
		
		// The order matters: the views must exist before setupViewPager sizes them, and the
		// adapter must exist before the listeners are bound.
		findViews();
		setupViewPager();
		bindListeners();
		
		// Positions 0 to 2 skip the scroll, since all three tabs fit on screen. For example,
		// position 3 with a 360 pixel tab width would scroll to x = 1080.
		if (currentPosition >= 3) {
			tabScrollView.smoothScrollTo(currentPosition * tabWidth, 0);
		}
		View view = tabGroup.getChildAt(currentPosition);
		// A click on a RadioButton checks it, so this goes through the same checked-change
		// listener as a user tap.
		view.performClick();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		handler.sendEmptyMessage(1001);
	}
	
	protected void registerMessageReceiver() {
		IntentFilter filter = new IntentFilter();
		// Only broadcasts sent with this exact action string reach the receiver.
		filter.addAction("home-interactive-action-name");
		registerReceiver(receiver, filter);
	}
	
	//建立BrandCaster receiver
	private BroadcastReceiver receiver = new HomeInteractiveReceiver(this);
}
