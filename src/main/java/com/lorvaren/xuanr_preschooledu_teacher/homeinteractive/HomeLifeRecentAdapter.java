/*
 * Shows recent home-life records in a list, one row per record map whose values sit under the keys
 * "0" to "5". The adapter keeps no list of its own: setItems writes a copy into
 * fragment.recentList, and every count, lookup and bind reads it back from there. Each row builds
 * a title from date and week, shows the teacher name, the time and optional text, and nests a
 * picture grid with its own adapter and click listener.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;

class HomeLifeRecentAdapter extends BaseAdapter {
    final HomeLifeRecentFragment fragment;

    HomeLifeRecentAdapter(HomeLifeRecentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A null argument is ignored, so the current rows stay on screen. Otherwise a shallow copy
     * replaces fragment.recentList and the list redraws, so later changes to the caller's list
     * show only after setItems runs again.
     */
    public void setItems(ArrayList items) {
        if (items != null) {
            fragment.recentList = (ArrayList) items.clone();
            this.notifyDataSetChanged();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getCount() {

        // Zero rows until the first setItems.
        return fragment.recentList == null ? 0 : fragment.recentList.size();
    }

    @Override
    public Object getItem(int position) {

        return fragment.recentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeLifeRecentViewHolder holder;
        if (convertView == null) {
            convertView = fragment.inflater.inflate(R.layout.listview_homelife, null);
            holder = new HomeLifeRecentViewHolder(fragment);
            holder.titleView = (TextView) convertView.findViewById(R.id.home_lable);
            holder.nameView = (TextView) convertView.findViewById(R.id.home_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.home_time);
            holder.imageView = (ImageView) convertView.findViewById(R.id.avatar);
            holder.contentLabelView = (TextView) convertView.findViewById(R.id.home_content_lable);
            holder.contentView = (TextView) convertView.findViewById(R.id.home_content);
            holder.imageGridView = (NoScrollGridView) convertView.findViewById(R.id.home_imagegridview);
            convertView.setTag(holder);
        } else {
            holder = (HomeLifeRecentViewHolder) convertView.getTag();
        }

        // Key "0" holds a date string passed through fragment.formatDate, "1" the week number, "2"
        // the teacher name, "3" the time, "4" the text and "5" the picture list. For example, a
        // week value of "3" gives the formatted date followed by "第3周-宝贝家生活".
        HashMap<String, Object> recentMap = (HashMap<String, Object>) fragment.recentList.get(position);
        // 标题
        holder.titleView.setText(fragment.formatDate((String) recentMap.get(String.valueOf(0))) + "第" + (String) recentMap.get(String.valueOf(1)) + "周-宝贝家生活");
        // 老师姓名
        holder.nameView.setText((String) recentMap.get(String.valueOf(2)));
        // 时间
        holder.timeView.setText((String) recentMap.get(String.valueOf(3)));

        // 图片
        ArrayList picList = (ArrayList) recentMap.get(String.valueOf(5));
        // A missing or empty picture list hides the grid. An adapter is still set below, so a
        // recycled row never keeps the previous record's pictures.
        if(picList == null || picList.size() == 0){ // 没有图片
            holder.imageGridView.setVisibility(View.GONE);
        } else {
            holder.imageGridView.setVisibility(View.VISIBLE);
        }
        // Row views are reused, so the grid adapter and its click listener are rebuilt on every
        // bind to point at this record's pictures.
        holder.imageGridView.setAdapter(new HomeLifePicAdapter(fragment, picList));
        holder.imageGridView.setOnItemClickListener(new HomeLifeImageClickListener(this, picList));

        // 文字
        String contentStr = (String) recentMap.get(String.valueOf(4));
        // Text goes through fragment.buildFaceText before display. With null or empty text, both
        // the label and the text view are hidden; they are shown again when a recycled row gets
        // text.
        if (!TextUtils.isEmpty(contentStr)) {
            holder.contentLabelView.setVisibility(View.VISIBLE);
            holder.contentView.setVisibility(View.VISIBLE);
            SpannableStringBuilder sp = fragment.buildFaceText(holder.contentView, (String) recentMap.get(String.valueOf(4)));
            holder.contentView.setText(sp);
        } else {
            holder.contentLabelView.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
