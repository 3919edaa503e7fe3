package com.lorvaren.xuanr_preschooledu_teacher.widget;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The home banner: pictures from URLs paged in a ViewPager, with the caption and a dot per picture
 * below. While it is on screen and has pictures it moves on to the next one every 5 seconds; a
 * tap on a picture tells the BannerItemListener its position.
 */
public class BannerView extends FrameLayout {
	private static final int SCROLL_SECONDS = 5;

	private final Activity activity;
	ViewPager viewPager;
	int currentItem;
	List<View> bannerItems = new ArrayList<View>();
	Handler handler = new BannerHandler(this);
	BannerItemListener itemListener;
	TextView titleView;
	List<String> titles;
	List<View> indicators = new ArrayList<View>();
	private List<String> urls;
	private LinearLayout indicatorContainer;
	private boolean scrolling;
	/** Moves on to the next picture, then comes back after SCROLL_SECONDS (on the main thread's clock). */
	private final Runnable autoScroll = new Runnable() {
		public void run() {
			new BannerAutoScrollTask(BannerView.this).run();
			handler.postDelayed(this, SCROLL_SECONDS * 1000L);
		}
	};

	public BannerView(Activity activity, ArrayList urls, ArrayList titles,
			BannerItemListener itemListener) {
		super(activity);
		this.activity = activity;
		this.urls = urls;
		this.titles = titles;
		this.itemListener = itemListener;
		LayoutInflater.from(activity).inflate(R.layout.banner_view, this, true);
		viewPager = (ViewPager) findViewById(R.id.banner_pager);
		titleView = (TextView) findViewById(R.id.banner_title);
		indicatorContainer = (LinearLayout) findViewById(R.id.banner_indicators);
		viewPager.setOnPageChangeListener(new BannerPageChangeListener(this));
		refresh();
	}

	public void setUrlList(List urls) {
		this.urls = urls;
	}

	public void setStrList(List titles) {
		this.titles = titles;
	}

	/** Rebuilds the pictures, caption and dots from the URL and caption lists. */
	public void refresh() {
		stopAutoScroll();
		bannerItems = new ArrayList<View>();
		indicators = new ArrayList<View>();
		indicatorContainer.removeAllViews();
		int dotSize = (int) (8 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < urls.size(); i++) {
			ImageView image = new ImageView(activity);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setContentDescription(i < titles.size() ? titles.get(i) : null);
			ImageLoader.getInstance(activity).displayImage(image, urls.get(i));
			image.setId(R.id.banner_image);
			image.setOnClickListener(new BannerItemClickListener(this, i));
			bannerItems.add(image);

			View dot = new View(activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
			params.setMargins(dotSize / 2, 0, dotSize / 2, 0);
			dot.setBackgroundResource(i == 0 ? R.drawable.point_w : R.drawable.point_dark_g);
			indicatorContainer.addView(dot, params);
			indicators.add(dot);
		}
		currentItem = 0;
		viewPager.setAdapter(new FacePagerAdapter(bannerItems));
		titleView.setText(titles.isEmpty() ? "" : titles.get(0));
		if (getWindowToken() != null) {
			startAutoScroll();
		}
	}

	private void startAutoScroll() {
		if (bannerItems.isEmpty() || scrolling) {
			return;
		}
		scrolling = true;
		handler.postDelayed(autoScroll, SCROLL_SECONDS * 1000L);
	}

	private void stopAutoScroll() {
		handler.removeCallbacks(autoScroll);
		scrolling = false;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startAutoScroll();
	}

	@Override
	protected void onDetachedFromWindow() {
		stopAutoScroll();
		super.onDetachedFromWindow();
	}
}
