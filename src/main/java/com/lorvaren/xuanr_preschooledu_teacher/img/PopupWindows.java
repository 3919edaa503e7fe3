package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lorvaren.xuanr_preschooledu_teacher.R;

/**
 * 选择图片来源的弹窗：拍照、从相册选择或取消。创建后立即显示在界面底部
 */
public class PopupWindows extends PopupWindow {
	final PublishedActivity activity;

	public PopupWindows(PublishedActivity activity, Context mContext, View parent) {
		super(mContext);
		this.activity = activity;
		View view = View.inflate(mContext, R.layout.activity_picture_pop, null);
		view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_pop_center));
		LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		// 有背景时，点击外部和返回键可以关闭弹窗
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();
		PopupClickListener listener = new PopupClickListener(this);
		((Button) view.findViewById(R.id.item_popupwindows_camera)).setOnClickListener(listener);
		((Button) view.findViewById(R.id.item_popupwindows_testpic)).setOnClickListener(listener);
		((Button) view.findViewById(R.id.item_popupwindows_cancel)).setOnClickListener(listener);
	}
}
