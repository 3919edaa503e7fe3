/*
 * Supplies one image cell per URL for the grid inside a history row. Each cell inflates
 * item_image_grid_layout and hands its URL to the shared ImageLoader. The URL list is the caller's
 * own reference, not a copy, and a null list gives no cells.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader;

import java.util.ArrayList;

/**
 * @Des 为ListView提供图片网格适配器
 */ 

class ImageGridAdapter extends BaseAdapter {
    private ArrayList imageUrls;
    final HomeLifeHistoryFragment fragment;
    
    public ImageGridAdapter(HomeLifeHistoryFragment fragment,ArrayList imageUrls)
    {
        this.fragment = fragment;
        this.imageUrls = imageUrls;
    }
    
    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed here; the click listener reads URLs from its own reference to the
        // same list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        if (convertView == null) {
            convertView = fragment.inflater.inflate(R.layout.item_image_grid_layout, null);
            holder = new ImageViewHolder(fragment);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        
        // Each bind passes the URL at the current position to ImageLoader, including binds of
        // recycled cells.
        ImageLoader.getInstance(fragment.getActivity()).displayImage(holder.imageView, (String) imageUrls.get(position));

        return convertView;
    }
}
