/*
 * Binds rows of the recommend fragment's lists to an inflated row layout, keeping the row's views
 * in a RecommendViewHolder stored as the row's tag. getView takes field 1 of each row as the title
 * and formats field 2 with TimeFormatter for the subtitle. setData replaces otherItems with a
 * shallow copy and redraws, and a null list is ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

class RecommendListAdapter extends BaseAdapter {
    final RecommendFragment fragment;

    private LayoutInflater inflater;

    RecommendListAdapter(RecommendFragment fragment) {
        super();
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(fragment.getActivity());
    }

    @Override  // android.widget.Adapter
    public int getCount() {
        return this.fragment.otherItems == null ? 0 : this.fragment.otherItems.size();
    }

    @Override  // android.widget.Adapter
    public Object getItem(int position) {
        return this.fragment.otherItems.get(position);
    }

    @Override  // android.widget.Adapter
    public long getItemId(int position) {
        return ((long)position);
    }

    @Override  // android.widget.Adapter
    @SuppressLint(value={"InflateParams"})
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendViewHolder holder;
        // Views are looked up once per inflated row and then reused through the tag, so scrolling
        // avoids repeated findViewById calls.
        if(convertView == null) {
            convertView = this.inflater.inflate(0x7F030072, null);
            holder = new RecommendViewHolder();
            holder.icon = (ImageView) convertView.findViewById(0x7F0701A8);
            holder.badge = (ImageView) convertView.findViewById(0x7F0701AC);
            holder.title = (TextView) convertView.findViewById(0x7F0701A9);
            holder.subtitle = (TextView) convertView.findViewById(0x7F0701AB);
            convertView.setTag(holder);
        }
        else {
            holder = (RecommendViewHolder)convertView.getTag();
        }

        // The badge is hidden on every bind, including recycled rows, and the icon is never
        // changed here.
        holder.badge.setVisibility(View.GONE);
        List item = (List)this.fragment.items.get(position);
        holder.title.setText(((CharSequence)item.get(1)));
        holder.subtitle.setText(TimeFormatter.getInstance().formatTime(((String)item.get(2))));
        return convertView;
    }

    public void setData(ArrayList list) {
        if(list != null) {
            // A null list leaves the current rows in place and skips the redraw.
            this.fragment.otherItems = (ArrayList)list.clone();
            this.notifyDataSetChanged();
        }
    }
}
