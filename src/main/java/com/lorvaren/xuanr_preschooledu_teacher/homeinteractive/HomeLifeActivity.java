/*
 * Shows a two-page screen of recent and history lists for one id, taken from the intent extra
 * "id", with a tab row and a sliding indicator. onCreate has to read density and the id before it
 * runs bindTabs, initIndicator and initViewPager. initIndicator uses density for its height, and
 * initViewPager hands the id to both fragments. The click listeners get this activity and the page
 * index 0 or 1, and the page listener gets this activity.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.util.FragmentTabAdapter;

import java.util.ArrayList;

public class HomeLifeActivity extends FragmentActivity{

	ViewPager viewPager;
	ImageView indicatorImage;
	TextView recentTab, historyTab;
	
	/**
	 * The indicator covers one of the two tabs, so its width is half the screen.
	 */
	int indicatorWidth;
	int indicatorOffset = 0;
	//当前页面
	int selectedTab = 0;
	//屏幕密度
	private float density;
	private String userId; 
	private LinearLayout backLayout;
	
	private void bindTabs(){
		recentTab = (TextView)findViewById(R.id.home_life_recent_text);
		historyTab = (TextView)findViewById(R.id.home_life_history_text);
		// The indexes 0 and 1 passed here match the order of the pages added in initViewPager.
		recentTab.setOnClickListener(new TabClickListener(this, 0));
		historyTab.setOnClickListener(new TabClickListener(this, 1));
		backLayout = (LinearLayout)findViewById(R.id.betweentab_back_layout);
		backLayout.setOnClickListener(new HomeLifeBackListener(this));
	}
	
	private void initViewPager(){
		viewPager = (ViewPager)findViewById(R.id.home_life_viewPager);
		ArrayList<Fragment> pagerList = new ArrayList<Fragment>();
		pagerList.add(new HomeLifeRecentFragment(userId));
		// Both fragments take the id from the intent as their group id, and it may be null if the
		// extra is absent.
		pagerList.add(new HomeLifeHistoryFragment(userId));
		FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), pagerList);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new TabIndicatorPageListener(this));
	}
	
	private void initIndicator(){
		indicatorImage = (ImageView)findViewById(R.id.home_life_indicator);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		indicatorWidth = screenWidth / 2;
		// The height is 2 density-independent pixels, for example 6 pixels at density 3.
		LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(indicatorWidth, (int)(density * 2));
		indicatorImage.setLayoutParams(indicatorParams);
		// The width equals half the screen, so this works out to 0; for example, (540 - 540) / 2 =
		// 0 on a 1080 pixel screen. The matrix below then shifts the image by that amount.
		indicatorOffset = (screenWidth / 2 - indicatorWidth) / 2;
		
		Matrix matrix = new Matrix();
		matrix.postTranslate(indicatorOffset, 0);
		indicatorImage.setImageMatrix(matrix);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_life_layout);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		density = getResources().getDisplayMetrics().density;
		Intent intent = getIntent();
		userId = intent.getStringExtra("id");
		bindTabs();
		initIndicator();
		initViewPager();
	}
}
