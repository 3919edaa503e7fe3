/*
 * Shows the preview's ImageViews, one per page, added to and removed from the pager's container
 * directly.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 预览界面的图片翻页，每页一张图片；删除一页后整体重建
 */
class PhotoPagerAdapter extends PagerAdapter {
	final PhotoActivity activity;
	private ArrayList<ImageView> views;

	PhotoPagerAdapter(PhotoActivity activity, ArrayList<ImageView> views) {
		this.activity = activity;
		this.views = views;
	}

	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is its ImageView, so the view and the object are compared by
		// identity.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// 删除图片后所有页都重新创建
		return POSITION_NONE;
	}
}
