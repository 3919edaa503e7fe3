/*
 * Horizontal scroll view that shows or hides a left arrow and a right arrow as it scrolls. The
 * choice depends on whether the bound content is wider than the screen and on which end has been
 * reached.
 */
package com.lorvaren.xuanr_preschooledu_teacher.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

public class SyncHorizontalScrollView extends HorizontalScrollView{

	private ImageView leftArrow;
	private ImageView rightArrow;
	private View contentView;
	private Activity	activity;
	private int screenWidth = 0;
	
	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SyncHorizontalScrollView(Context context){
		super(context);
	}
	
	public void hideArrows(){
		leftArrow.setVisibility(View.GONE);
		rightArrow.setVisibility(View.GONE);
	}
	
	/**
	 * Must be called before the view scrolls or before hideArrows is used, since both read these
	 * fields. It also records the screen width in pixels, which serves as the visible width.
	 */
	public void bindViews(View contentView, ImageView leftArrow, ImageView rightArrow, Activity act){
		activity = act;
		this.contentView = contentView;
		this.leftArrow = leftArrow;
		this.rightArrow = rightArrow;
		
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm); 
		screenWidth = dm.widthPixels;
	}
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (!activity.isFinishing() && contentView!=null && rightArrow!=null && leftArrow!=null){
			if(this.contentView.getWidth() <= screenWidth){
				leftArrow.setVisibility(View.GONE);
				rightArrow.setVisibility(View.GONE);
			}else{
				if(l == 0){
					leftArrow.setVisibility(View.GONE);
					rightArrow.setVisibility(View.VISIBLE);
				}else if(this.contentView.getWidth() - l == screenWidth){
					leftArrow.setVisibility(View.VISIBLE);
					rightArrow.setVisibility(View.GONE);
				}else{
					leftArrow.setVisibility(View.VISIBLE);
					rightArrow.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
}
