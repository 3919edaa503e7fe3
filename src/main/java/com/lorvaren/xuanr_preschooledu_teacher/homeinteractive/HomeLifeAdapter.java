/*
 * Backs the history list of HomeLifeHistoryFragment and reads its rows from the fragment's
 * historyList rather than from a list of its own. setData replaces that list with a shallow clone
 * and redraws. getView maps each row's string-keyed map onto a LifeItemViewHolder: "0" is the
 * date, "1" the week, "2" the parent text, "3" the time, "4" the comment and "5" the image URLs.
 * Each row gets its own ImageGridAdapter and ImagePreviewClickListener built on the same URL list.
 * The comment label and text are shown only when key "4" is non-empty.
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

/**
 * @Des 为ListView提供适配器
 */ 

class HomeLifeAdapter extends BaseAdapter {

    final HomeLifeHistoryFragment fragment;

    HomeLifeAdapter(HomeLifeHistoryFragment fragment) {
        this.fragment = fragment;

    }

    /**
     * A null array is ignored and the current rows stay. Because the list is cloned, later changes
     * to the caller's list do not reach the adapter until setData is called again.
     */
    public void setData(ArrayList array) {
        if (array != null) {
            fragment.historyList = (ArrayList) array.clone();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null historyList counts as zero rows, so the list can be drawn before the first load
        // finishes.
        return fragment.historyList == null ? 0 : fragment.historyList.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LifeItemViewHolder holder;
        // Each row view is inflated once and its holder is kept as the view's tag, so recycled
        // rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = fragment.inflater.inflate(R.layout.item_home_life_history_layout, null);
            holder = new LifeItemViewHolder(fragment);

            holder.titleView = (TextView) convertView.findViewById(R.id.titlename);
            holder.contentView = (TextView) convertView.findViewById(R.id.contentText);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.babyimg);
            holder.commentLabel = (TextView) convertView.findViewById(R.id.comment_label);
            holder.commentView = (TextView) convertView.findViewById(R.id.comment);
            holder.imageGrid = (NoScrollGridView) convertView.findViewById(R.id.gridview);
            convertView.setTag(holder);
        } else {
            holder = (LifeItemViewHolder) convertView.getTag();
        }

        // Both comment views are hidden first because a recycled row may still be showing the
        // previous item's comment.
        holder.commentLabel.setVisibility(View.GONE);
        holder.commentView.setVisibility(View.GONE);

        HashMap<Object, Object> map = (HashMap<Object, Object>) fragment.historyList.get(position);
        String containDate = (String) map.get(String.valueOf(0));
        String weekValue = (String) map.get(String.valueOf(1));
        // Example: week "3" gives formatDate(date) followed by "第3周-宝贝家生活".
        String title = fragment.formatDate(containDate) + "第" + weekValue + "周-宝贝家生活";
        holder.titleView.setText(title);
        // The parent's text carries faces as on the recent page.
        holder.contentView.setText(fragment.buildFaceText(holder.contentView, (String) map.get(String.valueOf(2))));
        holder.timeView.setText((String) map.get(String.valueOf(3)));

        // Key "5" may be missing or empty. The grid is then hidden, but an adapter is still set
        // with that list, and ImageGridAdapter treats a null list as zero cells.
        ArrayList imageUrls = (ArrayList) map.get(String.valueOf(5));

        if (imageUrls != null && imageUrls.size() != 0) {
            holder.imageGrid.setVisibility(View.VISIBLE);
        } else {
            holder.imageGrid.setVisibility(View.GONE);
        }

        // 加载图片网格
        holder.imageGrid.setAdapter(new ImageGridAdapter(fragment, imageUrls));
        holder.imageGrid.setOnItemClickListener(new ImagePreviewClickListener(this, imageUrls));

        // TextUtils.isEmpty treats null and "" the same way, so a row with no key "4" takes the
        // hidden branch.
        if (!TextUtils.isEmpty((String) map.get(String.valueOf(4)))) {
            holder.commentLabel.setVisibility(View.VISIBLE);
            holder.commentView.setVisibility(View.VISIBLE);
            SpannableStringBuilder sb = fragment.buildFaceText(holder.commentView,
                    (String) map.get(String.valueOf(4)));
            holder.commentView.setText(sb);
        } else {
            holder.commentLabel.setVisibility(View.GONE);
            holder.commentView.setVisibility(View.GONE);
        }

        return convertView;
    }

}
