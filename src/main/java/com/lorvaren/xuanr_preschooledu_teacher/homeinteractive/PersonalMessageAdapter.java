/*
 * Displays personal message channels held in fragment.otherItems, one row per inner list whose
 * elements are avatar URL, channel name and hint text. setItems replaces that list with a copy and
 * redraws. getView recycles rows through a holder and loads the avatar through the shared image
 * loader.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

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

class PersonalMessageAdapter extends BaseAdapter {

    /**
     * Built once from the fragment's activity, so the fragment needs an activity when the adapter
     * is created.
     */
    private LayoutInflater inflater;
    final PersonalMessageFragment fragment;

    PersonalMessageAdapter(PersonalMessageFragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.getActivity());
    }

    /**
     * Null input is ignored and keeps the current rows. Otherwise fragment.otherItems becomes a
     * shallow copy, so the inner row lists are still shared with the caller.
     */
    public void setItems(ArrayList otherItems1) {
        if (otherItems1 != null) {
            fragment.otherItems = (ArrayList) otherItems1.clone();
            this.notifyDataSetChanged();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getCount() {

        // Zero rows until setItems has given the fragment a list.
        return fragment.otherItems == null ? 0 : fragment.otherItems.size();
    }

    @Override
    public Object getItem(int position) {

        return fragment.otherItems.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonalMessageViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_pushmessage, null);
            holder = new PersonalMessageViewHolder(fragment);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.push_image);
            holder.nameView = (TextView) convertView.findViewById(R.id.push_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.push_content);
            convertView.setTag(holder);
        } else {
            holder = (PersonalMessageViewHolder) convertView.getTag();
        }
        // Element 0 is the avatar URL, 1 the channel name and 2 the hint text. Both text elements
        // are cast to CharSequence.
        List childList = (List) fragment.otherItems.get(position);

        // 网络图片
        ImageLoader.getInstance(fragment.getActivity()).displayImage(holder.avatarView, (String) childList.get(0));
        // 频道名称
        holder.nameView.setText((CharSequence) childList.get(1));
        // 频道信息提示
        holder.contentView.setText((CharSequence) childList.get(2));

        return convertView;
    }
}
