/*
 * Builds and immediately shows a full-screen popup at the bottom of the given view with three
 * buttons: take a photo through the activity, open TestPicActivity, or cancel. Each button
 * dismisses the popup. The constructor does all the work, so creating an instance is enough to
 * display it.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lorvaren.xuanr_preschooledu_teacher.R;

public class PhotoPopupWindow extends PopupWindow {
	final AddBabyRecordActivity activity;
	@SuppressLint("InflateParams")
	public PhotoPopupWindow(AddBabyRecordActivity activity, Context mContext,
			View v) {
		super(mContext);
		this.activity = activity;
		View view = View.inflate(mContext, R.layout.activity_picture_pop, null);
		Animation bottomIn = AnimationUtils.loadAnimation(mContext,
				R.anim.anim_pop_center);
		view.startAnimation(bottomIn);
		LinearLayout ll_popup = (LinearLayout) view
				.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_bottom_in_2));
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		// A background drawable is set along with focusable and outside-touchable, so a touch
		// outside the content or the back key closes the popup.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		showAtLocation(v, Gravity.BOTTOM, 0, 0);
		update();
		Button photoButton = (Button) view
				.findViewById(R.id.item_popupwindows_camera);
		Button testpicButton = (Button) view
				.findViewById(R.id.item_popupwindows_testpic);
		Button cancelButton = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);
		// Each listener gets this popup so it can reach the popup's activity and dismiss it.
		photoButton.setOnClickListener(new PopupActionClickListener2(this));
		testpicButton.setOnClickListener(new PopupTestPicClickListener(this));
		cancelButton.setOnClickListener(new PopupCancelClickListener2(this));
	}
}
