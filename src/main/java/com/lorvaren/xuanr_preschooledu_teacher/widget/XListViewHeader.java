/*
 * Header for the pull-to-refresh list: a container whose height starts at 0 and grows as XListView
 * sets it. The container shows an arrow, a hint and a progress bar, and their look follows one of
 * three states. setState swaps the arrow and progress bar and runs a half-turn arrow animation
 * when entering or leaving the ready state. An optional banner view can sit below the container.
 */
package com.lorvaren.xuanr_preschooledu_teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;

public class XListViewHeader extends LinearLayout {
	private ImageView arrowView;
	private TextView hintText;
	private ProgressBar progressBar;
	private Animation rotateUp;
	private Animation rotateDown;

	// 隐藏的LIST VIEW 头
	private LinearLayout container;
	private final int animationDuration = 180;
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_REFRESHING = 2;
	private int state = STATE_NORMAL;

	public XListViewHeader(Context context) {
		super(context);
		this.initView(context);
	}

	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView(context);
	}

	private void initView(Context context) {
		this.setOrientation(LinearLayout.VERTICAL);
		// 初始高度为0
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, 0);
		// Added with a height of 0, so the header takes no space until setVisiableHeight opens it.
		container = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.xlistview_header, null);
		this.addView(container, layoutParams);

		arrowView = (ImageView) this.findViewById(R.id.xlistview_header_arrow);
		hintText = (TextView) this.findViewById(R.id.xlistview_header_hint);
		progressBar = (ProgressBar) this
				.findViewById(R.id.xlistview_header_progressbar);

		rotateUp = new RotateAnimation(0.0f, -180.0f,
				android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
				android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUp.setDuration(animationDuration);
		// setFillAfter keeps the arrow at its final angle after the animation ends.
		rotateUp.setFillAfter(true);
		rotateDown = new RotateAnimation(-180.0f, 0.0f,
				android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
				android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setDuration(animationDuration);
		rotateDown.setFillAfter(true);
	}
	
	public void addBanner(View bannerView){
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Child 0 is always the container, so child 1 is a previous banner, which is replaced
		// rather than stacked.
		if (this.getChildCount()>=2) {
			this.removeViewAt(1);
		}
		this.addView(bannerView , layoutParams);
	}

	/**
	 * Reads the container height from the last layout, so a value just set through
	 * setVisiableHeight shows here only after the next layout pass.
	 */
	public int getVisiableHeight() {
		return container.getHeight();
	}

	public void setState(int state) {
		// A repeat of the current state returns early, so animations do not restart on every
		// finger move.
		if (state == this.state)
			return;

		if (state == STATE_REFRESHING) {
			arrowView.clearAnimation();
			arrowView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch (state) {
		case STATE_NORMAL:
			if (this.state == STATE_READY) {
				arrowView.startAnimation(rotateDown);
			}
			if (this.state == STATE_REFRESHING) {
				arrowView.clearAnimation();
			}
			hintText.setText(R.string.xlistview_header_hint_normal);
			break;
		case STATE_READY:
			if (this.state != STATE_READY) {
				arrowView.clearAnimation();
				arrowView.startAnimation(rotateUp);
				hintText.setText(R.string.xlistview_header_hint_ready);
			}
			break;
		case STATE_REFRESHING:
			hintText.setText(R.string.xlistview_header_hint_loading);
			break;
		default:
		}
		this.state = state;
	}

	/**
	 * 这里实现的效果是随着手指滑动 header VIEW 的高度显示在 list view頁面
	 * @param height
	 */
	public void setVisiableHeight(int height) {
		// Negative heights are clamped to 0; the new height takes effect through the container's
		// layout params on the next layout.
		if (height < 0)
			height = 0;
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}
}
