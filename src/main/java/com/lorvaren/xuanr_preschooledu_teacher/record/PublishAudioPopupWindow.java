/*
 * Bottom popup for publishing audio that inflates a layout containing a hint text, a Chronometer
 * and a RecordButton, and exposes them as public fields for the caller to wire up. It spans the
 * full screen width, takes focus, animates with DialogAnimation, draws a translucent black
 * background and resizes for the soft keyboard.
 */
package com.lorvaren.xuanr_preschooledu_teacher.record;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;

/**
 * 发布语音弹出窗口
 */
public class PublishAudioPopupWindow extends PopupWindow{

	public TextView sounderTxt; // 语音说明提示
	public Chronometer timedown; // 时间
	public RecordButton sounderBtn; // 录音按钮
	
	private View popupView;

	public PublishAudioPopupWindow(Activity context) {
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent means the root layout parameters from the XML are not
		// applied; the width and height set below are used instead.
		popupView = inflater.inflate(R.layout.publish_audio_form, null);
		
		sounderTxt = (TextView) popupView.findViewById(R.id.sounderTxt);
		timedown = (Chronometer) popupView.findViewById(R.id.timedown);
		sounderBtn = (RecordButton) popupView.findViewById(R.id.sounderBtn);
		
		setContentView(popupView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		
		// Being focusable lets the popup take key events such as Back and lets views inside it get
		// focus.
		setFocusable(true);//获取焦点
		setAnimationStyle(R.style.DialogAnimation);
		setOutsideTouchable(false);//外部区域不响应点击
		//点击其他地方消失
		ColorDrawable cd = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(cd);
		// ADJUST_RESIZE shrinks the popup's window when the soft keyboard appears, instead of
		// letting the keyboard cover it.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
	
}
