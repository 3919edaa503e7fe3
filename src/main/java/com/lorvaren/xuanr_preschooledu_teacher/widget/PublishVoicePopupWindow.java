/*
 * Builds a popup with a record button, a hint text and a chronometer, and exposes those three
 * views as public fields so the caller can update them. The caller's touch listener is attached to
 * the button. The window fills the screen width, takes focus and uses a half-transparent dark
 * background.
 */
package com.lorvaren.xuanr_preschooledu_teacher.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;

public class PublishVoicePopupWindow extends PopupWindow {
	private View contentView;
	public Button sounderBtn;
	public TextView sounderTxt;
	public Chronometer timedown;

	public PublishVoicePopupWindow(Activity context, OnTouchListener onclock) {
		super(context);
		// 为了得到contentView
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.voice_record_layout, null);

		sounderTxt = (TextView) contentView.findViewById(R.id.sounder_txt);
		timedown = (Chronometer) contentView.findViewById(R.id.timedown_text);
		sounderBtn = (Button) contentView.findViewById(R.id.sounder_btn);
		// Uses a touch listener rather than a click listener, so the caller sees both the press
		// and the release of the button.
		sounderBtn.setOnTouchListener(onclock);
		// 设置弹出窗体的View
		this.setContentView(contentView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.showPopupAnimation);
		this.setOutsideTouchable(false);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// The window resizes when the soft keyboard opens, instead of being covered by it.
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
}
