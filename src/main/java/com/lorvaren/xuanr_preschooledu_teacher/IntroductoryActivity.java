/*
 * Shows the first-run guide as four inflated pages in a ViewPager, with a row of dot indicators
 * beneath them. onCreate reads the screen density first, binds the pager, fills it with pages and
 * only then builds one dot per page, because the dots need both the density and the page count.
 * Swiping calls onPageSelected, which hides the dot row on the last page and passes the index to
 * selectDot. selectDot enlarges the new page's dot and shrinks the one tracked in currentPage.
 */
package com.lorvaren.xuanr_preschooledu_teacher;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvaren.xuanr_preschooledu_teacher.widget.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 文件名：IntroductoryActivity.java <br/>
 * 描述：引导页界面
 * 
 */
public class IntroductoryActivity extends Activity implements
		OnPageChangeListener {

	private ViewPager viewPager;
	private GuidePagerAdapter adapter;
	/**
	 * Inflated guide pages in display order; their count sets how many dots are made.
	 */
	private List pages;
	private ImageView[] dots;
	private float density;
	private int currentPage = 0;
	private LinearLayout dotContainer;

	/**
	 * 初始化ViewPager
	 */
	private void setupPager() {
		LayoutInflater inflater = LayoutInflater.from(this);
		pages = new ArrayList<View>();

		pages.add(inflater.inflate(R.layout.view_introductory_page1, null));
		pages.add(inflater.inflate(R.layout.view_introductory_page2, null));
		pages.add(inflater.inflate(R.layout.view_introductory_page3, null));
		pages.add(inflater.inflate(R.layout.view_introductory_page4, null));
		adapter = new GuidePagerAdapter(pages, IntroductoryActivity.this);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * 初始化下边的点
	 */
	private void setupDots() {
		dotContainer = (LinearLayout) findViewById(R.id.ll_dot);
		dots = new ImageView[pages.size()];

		for (int i = 0; i < pages.size(); i++) {
			ImageView dot;

			dot = (ImageView) LayoutInflater.from(this).inflate(
					R.layout.view_dot, null);

			// Dots are 7 dp square, converted to pixels with density (for example 7 × 2.0 = 14
			// px); the margins are raw pixels.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					(int) (7 * density), (int) (7 * density));
			params.setMargins(10, 5, 10, 5);
			dot.setLayoutParams(params);
			dots[i] = dot;
			dotContainer.addView(dot);
		}

		// The first page starts selected, so its dot gets the larger 12 dp size.
		currentPage = 0;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(int) (12 * density), (int) (12 * density));
		params.setMargins(10, 5, 10, 5);
		dots[0].setLayoutParams(params);
	}

	/**
	 * 绑定ViewPager
	 */
	private void bindViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vp);
	}

	private void selectDot(int current_item) {
		// Ignores indexes outside the page range and reselection of the current page, so each
		// accepted change swaps exactly one large dot.
		if ((current_item >= 0) && (current_item <= pages.size() - 1)
				&& (currentPage != current_item)) {

			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					(int) (12 * density), (int) (12 * density));
			params1.setMargins(10, 5, 10, 5);

			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
					(int) (7 * density), (int) (7 * density));
			params2.setMargins(10, 5, 10, 5);

			dots[current_item].setLayoutParams(params1);
			dots[currentPage].setLayoutParams(params2);

			currentPage = current_item;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int index) {
		// With four pages, index 3 hides the dot row, and moving back to any earlier page shows it
		// again.
		if (index == (pages.size() - 1)) {
			dotContainer.setVisibility(View.GONE);
		} else {
			dotContainer.setVisibility(View.VISIBLE);
		}
		selectDot(index);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_introductory);

		DisplayMetrics metrics;
		metrics = this.getResources().getDisplayMetrics();
		density = metrics.density;
		bindViewPager();
		setupPager();
		setupDots();
	}
}
