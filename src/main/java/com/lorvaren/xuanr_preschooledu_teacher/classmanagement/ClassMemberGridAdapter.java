/*
 * Lays out one class's members in rows of three inside an expanded class row. Each member entry is
 * a List read by index, 0 giving the photo string for ImageLoader and 2 the name. Each shown cell
 * gets a ClassItemClickListener carrying groupIndex and the member's index. Rows are recycled
 * through convertView and the ClassMemberGridViewHolder tag, so every call sets the visibility of
 * all three cells again.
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

import java.util.ArrayList;
import java.util.List;

class ClassMemberGridAdapter extends BaseAdapter {
    final Class_huaming_List activity;
    private ArrayList component;
    /**
     * Position of this class in the activity's classItems, passed on to every click listener made
     * here.
     */
    private int groupIndex;
    private LayoutInflater inflater;

    public ClassMemberGridAdapter(Class_huaming_List activity,
                                  ArrayList items, int groupIndex) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity.getActivity());
        this.component = items;
        this.groupIndex = groupIndex;
    }

    // three members per row
    public int getCount() {
        // Rounds up: 7 members give (2 + 7) / 3 = 3 rows, and an empty list gives 0 rows.
        return (2 + this.component.size()) / 3;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView,
                        ViewGroup parent) {
        View itemView = null;
        ClassMemberGridViewHolder holder;

        // The views are inflated and looked up only for a new row; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            itemView = this.inflater.inflate(R.layout.class_member_grid_item,
                    null);
            holder = new ClassMemberGridViewHolder(
                    this.activity);
            holder.photo1 = ((ImageView) itemView
                    .findViewById(R.id.item_image1));
            holder.photo2 = ((ImageView) itemView
                    .findViewById(R.id.item_image2));
            holder.photo3 = ((ImageView) itemView
                    .findViewById(R.id.item_image3));
            holder.name1 = ((TextView) itemView
                    .findViewById(R.id.item_name1));
            holder.name2 = ((TextView) itemView
                    .findViewById(R.id.item_name2));
            holder.name3 = ((TextView) itemView
                    .findViewById(R.id.item_name3));
            holder.cell1 = ((LinearLayout) itemView
                    .findViewById(R.id.layout1));
            holder.cell2 = ((LinearLayout) itemView
                    .findViewById(R.id.layout2));
            holder.cell3 = ((LinearLayout) itemView
                    .findViewById(R.id.layout3));
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (ClassMemberGridViewHolder) convertView
                    .getTag();
        }
        // Cell one of row p always shows member 3p, since getCount never yields a row whose first
        // index is past the end.
        holder.cell1.setVisibility(View.VISIBLE);
        ImageLoader.with(this.activity.getActivity()).load(
                holder.photo1,
                (String) ((List) this.component.get(position * 3)).get(0));
        holder.name1
                .setText((CharSequence) ((List) this.component
                        .get(position * 3)).get(2));
        holder.cell1
                .setOnClickListener(new ClassItemClickListener(this.activity,
                        this.groupIndex, position * 3));
        // All three cells are filled when index 3p + 2 exists; with 7 members, row 2 starts at 6,
        // and neither 8 nor 7 is below 7, so only cell one shows.
        if (position * 3 + 2 < this.component.size()) {
            holder.cell2.setVisibility(View.VISIBLE);
            ImageLoader.with(this.activity.getActivity()).load(
                    holder.photo2,
                    (String) ((List) this.component.get(position * 3 + 1))
                            .get(0));
            holder.name2
                    .setText((CharSequence) ((List) this.component
                            .get(position * 3 + 1)).get(2));
            holder.cell3.setVisibility(View.VISIBLE);
            holder.name3
                    .setText((CharSequence) ((List) this.component
                            .get(position * 3 + 2)).get(2));
            ImageLoader.with(this.activity.getActivity()).load(
                    holder.photo3,
                    (String) ((List) this.component.get(position * 3 + 2))
                            .get(0));
            holder.cell2
                    .setOnClickListener(new ClassItemClickListener(
                            this.activity, this.groupIndex, position * 3 + 1));
            holder.cell3
                    .setOnClickListener(new ClassItemClickListener(
                            this.activity, this.groupIndex, position * 3 + 2));
        } else if (position * 3 + 1 < this.component.size()) {
            holder.cell2.setVisibility(View.VISIBLE);
            ImageLoader.with(this.activity.getActivity()).load(
                    holder.photo2,
                    (String) ((List) this.component.get(position * 3 + 1))
                            .get(0));
            holder.name2
                    .setText((CharSequence) ((List) this.component
                            .get(position * 3 + 1)).get(2));
            holder.cell2
                    .setOnClickListener(new ClassItemClickListener(
                            this.activity, this.groupIndex, position * 3 + 1));
            // INVISIBLE keeps the empty cell's space in the row layout, unlike GONE.
            holder.cell3.setVisibility(View.INVISIBLE);
        } else {
            holder.cell2.setVisibility(View.INVISIBLE);
            holder.cell3.setVisibility(View.INVISIBLE);
        }

        return itemView;
    }
}
