/*
 * Shows one album's images and toggles each image's selection on click. The cap of nine counts
 * both pictures already in Bimp.drr and those selected here. Each change redraws the grid and
 * reports the new selectTotal to the callback.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader;

import java.util.List;

/**
 * 一个相册中的图片，点击选中或取消；已有的和选中的图片合计最多9张
 */
public class ImageGridAdapter extends BaseAdapter {
	final ImageGridActivity activity;
	private List<ImageItem> dataList;
	private Handler handler;
	private ImageGridCallback callback;
	/**
	 * Counts only selections made in this adapter. Pictures already in Bimp.drr are counted
	 * separately through drr.size().
	 */
	int selectTotal = 0;

	public ImageGridAdapter(ImageGridActivity activity, List<ImageItem> dataList, Handler handler) {
		this.activity = activity;
		this.dataList = dataList;
		this.handler = handler;
	}

	public void setCallback(ImageGridCallback callback) {
		this.callback = callback;
	}

	/**
	 * 切换一张图片的选中状态；超过9张时发送 what 0 给界面提示
	 */
	void toggle(int position) {
		ImageItem item = dataList.get(position);
		// For example, 6 pictures in drr plus 3 selected here makes 9, so a new selection is
		// refused and what 0 is posted. Deselecting an image is never refused.
		if (!item.isSelected && Bimp.drr.size() + selectTotal >= 9) {
			handler.sendEmptyMessage(0);
			return;
		}
		item.isSelected = !item.isSelected;
		selectTotal += item.isSelected ? 1 : -1;
		notifyDataSetChanged();
		if (callback != null) {
			callback.onSelectionChanged(selectTotal);
		}
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_image_grid, parent, false);
		}
		ImageItem item = dataList.get(position);
		ImageLoader.getInstance(activity).displayImage((ImageView) convertView.findViewById(R.id.image),
				item.thumbnailPath != null ? item.thumbnailPath : item.imagePath);
		convertView.findViewById(R.id.isselected).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
