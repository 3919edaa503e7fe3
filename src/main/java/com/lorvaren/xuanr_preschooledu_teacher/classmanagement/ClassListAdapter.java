/*
 * Backs a list of classes, each row showing an avatar, a name, a line of text and a member count,
 * with a panel that can expand to a grid of the class's members. Rows are read from the activity's
 * classItems, which setData fills with a shallow copy of the list it is given. Expansion state
 * comes from the activity's selectFlags, one Boolean per class by position. Each panel is driven
 * by a ClassMemberGridAdapter built with the row position, so a member tap can be traced back to
 * its class.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader;
import com.lorvaren.xuanr_preschooledu_teacher.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

class ClassListAdapter extends BaseAdapter {

    final Class_huaming_List activity;
    private LayoutInflater inflater;

    ClassListAdapter(Class_huaming_List activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity.getActivity());
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the new outer list holds the
     * same inner lists, so later additions to the caller's list show only after setData runs
     * again.
     */
    public void setData(ArrayList<List> data) {

        if (data == null)
            return;
        this.activity.classItems = ((ArrayList) ((ArrayList) data)
                .clone());
        notifyDataSetChanged();
    }

    public int getCount() {
        if (this.activity.classItems == null)
            return 0;
        return this.activity.classItems.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0L;
    }

    /**
     * Each classItems entry is a List read by index: 0 is the avatar string handed to ImageLoader,
     * 1 the name, 2 the text below it and 5, when present, the member list. A new row is inflated
     * on every call, so every field is set again here.
     */
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        View itemView = this.inflater
                .inflate(R.layout.class_list_item, null);
        ClassListViewHolder holder = new ClassListViewHolder(
                this.activity);
        holder.nameText = ((TextView) itemView
                .findViewById(R.id.class_name));
        holder.infoText = ((TextView) itemView
                .findViewById(R.id.class_talk));
        holder.countText = ((TextView) itemView
                .findViewById(R.id.student_num));
        holder.avatar = ((ImageView) itemView
                .findViewById(R.id.class_image));
        holder.arrowUp = ((ImageView) itemView
                .findViewById(R.id.class_up));
        holder.arrowDown = ((ImageView) itemView
                .findViewById(R.id.class_down));
        holder.memberList = ((NoScrollListView) itemView
                .findViewById(R.id.noScrollListView));
        holder.expandPanel = ((LinearLayout) itemView
                .findViewById(R.id.childrenInfo));
        itemView.setTag(holder);
        ImageLoader
                .with(this.activity.getActivity())
                .load(holder.avatar,
                        (String) ((List) this.activity.classItems
                                .get(position)).get(0));
        holder.nameText
                .setText((String) ((List) this.activity.classItems
                        .get(position)).get(1));
        holder.infoText
                .setText((String) ((List) this.activity.classItems
                        .get(position)).get(2));
        // Every row starts collapsed with the down arrow shown; only a true selectFlags entry at
        // this position opens it further below.
        holder.expandPanel.setVisibility(View.GONE);
        holder.arrowDown.setVisibility(View.VISIBLE);
        holder.arrowUp.setVisibility(View.GONE);
        holder.countText.setVisibility(View.VISIBLE);
        // the sixth entry, when present, holds the class members
        if (((List) this.activity.classItems.get(position)).size() >= 6) {
            // Shows the member count followed by 人, e.g. a member list of 4 entries gives "4人".
            holder.countText
                    .setText(new StringBuilder(String
                            .valueOf(((ArrayList) ((List) this.activity.classItems
                                    .get(position)).get(5)).size())).append(
                            "人").toString());
            holder.memberList
                    .setAdapter(new ClassMemberGridAdapter(this.activity,
                            (ArrayList) ((List) this.activity.classItems
                                    .get(position)).get(5), position));
        } else {
            holder.countText.setText("0人");
        }
        // Fills selectFlags with one false per class while it is still empty, so the lookup by
        // position below has an entry to read.
        if (this.activity.selectFlags.size() == 0)
            for (int i = 0; i < this.activity.classItems.size(); i++)
                this.activity.selectFlags.add(Boolean.valueOf(false));
        if (((Boolean) this.activity.selectFlags.get(position)).booleanValue()) {
            holder.expandPanel.setVisibility(View.VISIBLE);
            holder.arrowDown.setVisibility(View.GONE);
            holder.arrowUp.setVisibility(View.VISIBLE);
        }

        return itemView;
    }
}
