/*
 * Feeds a record's list of image URL strings into its picture grid. Item views are recycled
 * through a holder, and each URL is loaded through the shared image loader.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader;

import java.util.ArrayList;

class HomeLifePicAdapter extends BaseAdapter {
    private ArrayList items;
    final HomeLifeRecentFragment fragment;

    public HomeLifePicAdapter(HomeLifeRecentFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public int getCount() {

        // A null list gives an empty grid instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no item and a fixed id of 0. The grid's click listener works from the position
        // alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeLifeViewHolder holder;
        // A new cell is inflated only when there is no recycled view. Otherwise the holder stored
        // in the tag gives back the ImageView without another findViewById.
        if (convertView == null) {
            convertView = fragment.inflater.inflate(R.layout.listview_imageitem, null);
            holder = new HomeLifeViewHolder(fragment);
            holder.imageView = (ImageView) convertView.findViewById(R.id.gridview_imageview);
            convertView.setTag(holder);
        } else {
            holder = (HomeLifeViewHolder) convertView.getTag();
        }
        // 加载网络图片
        ImageLoader.getInstance(fragment.getActivity()).displayImage(holder.imageView, (String) items.get(position));

        return convertView;
    }
}
