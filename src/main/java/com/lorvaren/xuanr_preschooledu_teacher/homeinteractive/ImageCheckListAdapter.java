/*
 * Shows a list of images, each with a title and a check mark on those whose id is in the selected
 * list. Each row is a list holding the image address passed to ImageLoader, the id and the title,
 * in that order. setData stores a shallow copy of the rows and redraws. setSelectedItems keeps the
 * caller's list itself, so later changes to that list show after the next redraw.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageCheckListAdapter extends BaseAdapter {

	private Context context;

	private ArrayList items;

	private ArrayList selectedItems;

	public ImageCheckListAdapter(Context context) {
		this.context = context;
	}

	@SuppressWarnings("unchecked")
	private boolean isSelected(String id) {
		boolean selected = false;
		if (selectedItems != null) {
			for (int i = 0; i < selectedItems.size(); i++) {
				if (id.equals(selectedItems.get(i))) {
					selected = true;
					break;
				}
			}
		}
		return selected;
	}

	public void setSelectedItems(ArrayList items) {
		selectedItems = items;
	}

	@SuppressWarnings("unchecked")
	public void setData(ArrayList data) {
		if (data != null) {
			items = (ArrayList) data.clone();
			this.notifyDataSetChanged();
		}
	}

	public int getCount() {
		// items starts null, so setData must have been called with a non-null list before the list
		// asks for a count.
		return this.items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = LayoutInflater.from(context);
			v = vi.inflate(R.layout.item_imagecheck, null, false);
		}
		ImageView photoView = (ImageView) v.findViewById(R.id.photo);
		ImageView icon = (ImageView) v.findViewById(R.id.photo_check);
		TextView titleView = (TextView) v.findViewById(R.id.photo_title);
		if (items != null) {
			List item = (List) this.items.get(position);
			ImageLoader.getInstance(context).displayImage(photoView, (String) item.get(0));
			titleView.setText((String) item.get(2));
			// Membership is tested on field 1, the id, not on the title or the image address.
			if (isSelected((String) item.get(1))) {
				icon.setVisibility(View.VISIBLE);
			} else {
				icon.setVisibility(View.GONE);
			}
		}
		return v;
	}
}
