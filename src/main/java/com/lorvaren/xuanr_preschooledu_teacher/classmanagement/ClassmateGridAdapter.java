/*
 * Shows classmates three to a row, each cell with a photo, a name and a check mark. Entries come
 * from the activity's pendingList, which setData replaces with a shallow copy, and are read by
 * index: 0 is the photo string for ImageLoader, 2 the name and 3 a status string compared with "Y"
 * and "N". A cell is marked when its status is "Y" or its selectFlags entry is true, and tapping a
 * cell that has a ClassmateItemClickListener toggles that mark and the activity's flags.
 * selectFlags must hold an entry for every pendingList index that gets drawn.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class ClassmateGridAdapter extends BaseAdapter {

    final Class_classmate_qiandao activity;
    private LayoutInflater inflater;

    ClassmateGridAdapter(Class_classmate_qiandao activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * A null list is ignored and the rows already shown stay as they are.
     */
    public void setData(ArrayList<List> data) {
        if (data == null)
            return;
        this.activity.pendingList = ((ArrayList) ((ArrayList) data).clone());
        notifyDataSetChanged();
    }

    // three classmates per row
    public int getCount() {
        if (this.activity.pendingList == null)
            return 0;
        // Rounds up: 5 classmates give (2 + 5) / 3 = 2 rows, and an unset list gives 0.
        return (2 + this.activity.pendingList.size()) / 3;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View itemView = null;
        ClassmateViewHolder holder;
        // The views are inflated and looked up only for a new row; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            itemView = this.inflater.inflate(R.layout.classmate_grid_item, null);
            holder = new ClassmateViewHolder(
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
            holder.cell1 = ((FrameLayout) itemView
                    .findViewById(R.id.layout1));
            holder.cell2 = ((FrameLayout) itemView
                    .findViewById(R.id.layout2));
            holder.cell3 = ((FrameLayout) itemView
                    .findViewById(R.id.layout3));
            holder.check1 = ((CheckBox) itemView
                    .findViewById(R.id.CheckBox1));
            holder.check2 = ((CheckBox) itemView
                    .findViewById(R.id.CheckBox2));
            holder.check3 = ((CheckBox) itemView
                    .findViewById(R.id.CheckBox3));
            holder.checkArea1 = itemView
                    .findViewById(R.id.view1);
            holder.checkArea2 = itemView
                    .findViewById(R.id.view2);
            holder.checkArea3 = itemView
                    .findViewById(R.id.view3);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (ClassmateViewHolder) convertView.getTag();
        }
        // Non-clickable boxes do not take the touch, so a tap on a box reaches the cell and its
        // listener.
        holder.check1.setClickable(false);
        holder.check2.setClickable(false);
        holder.check3.setClickable(false);
        // A recycled row may still carry the state of the classmates it showed before.
        holder.cell1.setOnClickListener(null);
        holder.cell2.setOnClickListener(null);
        holder.cell3.setOnClickListener(null);
        holder.cell2.setVisibility(View.VISIBLE);
        holder.cell3.setVisibility(View.VISIBLE);
        holder.check1.setChecked(false);
        holder.check2.setChecked(false);
        holder.check3.setChecked(false);
        // Marks start hidden and are shown below only for cells that are marked.
        holder.check1.setVisibility(View.GONE);
        holder.check2.setVisibility(View.GONE);
        holder.check3.setVisibility(View.GONE);
        holder.checkArea1.setVisibility(View.GONE);
        holder.checkArea2.setVisibility(View.GONE);
        holder.checkArea3.setVisibility(View.GONE);
        // Cell one always shows classmate 3p, since a row only exists when that index does.
        ImageLoader.with(this.activity).load(holder.photo1,
                (String) ((List) this.activity.pendingList.get(position * 3))
                        .get(0));
        holder.name1
                .setText((CharSequence) ((List) this.activity.pendingList
                        .get(position * 3)).get(2));
        // Cell one takes taps only when its status is exactly "N"; any other status leaves it with
        // no listener after the reset above.
        if (((String) ((List) this.activity.pendingList.get(position * 3))
                .get(3)).equals("N"))
            holder.cell1
                    .setOnClickListener(new ClassmateItemClickListener(
                            this.activity, position * 3));
        // selectFlags is set from the loaded status and changed by taps in
        // ClassmateItemClickListener, so either source can mark the cell.
        if ((((String) ((List) this.activity.pendingList.get(position * 3))
                .get(3)).equals("Y"))
                || (((Boolean) this.activity.selectFlags.get(position * 3))
                .booleanValue())) {
            holder.check1.setVisibility(View.VISIBLE);
            holder.checkArea1.setVisibility(View.VISIBLE);
            holder.check1.setChecked(true);
        }
        // Branches on how many classmates this row holds: three when index 3p + 2 exists, two when
        // only 3p + 1 does, otherwise one.
        if (position * 3 + 1 < this.activity.pendingList.size()) {
            if (position * 3 + 2 < this.activity.pendingList.size()) {
                ImageLoader
                        .with(this.activity)
                        .load(holder.photo2,
                                (String) ((List) this.activity.pendingList
                                        .get(position * 3 + 1)).get(0));
                holder.name2
                        .setText((CharSequence) ((List) this.activity.pendingList
                                .get(position * 3 + 1)).get(2));
                ImageLoader
                        .with(this.activity)
                        .load(holder.photo3,
                                (String) ((List) this.activity.pendingList
                                        .get(position * 3 + 2)).get(0));
                holder.name3
                        .setText((CharSequence) ((List) this.activity.pendingList
                                .get(position * 3 + 2)).get(2));
                // Unlike cell one, cells two and three get a listener only while unmarked, that
                // is, status other than "Y" and a false selectFlags entry.
                if ((((String) ((List) this.activity.pendingList
                        .get(position * 3 + 1)).get(3)).equals("Y"))
                        || (((Boolean) this.activity.selectFlags.get(position * 3 + 1))
                        .booleanValue())) {
                    holder.check2.setVisibility(View.VISIBLE);
                    holder.checkArea2.setVisibility(View.VISIBLE);
                    holder.check2.setChecked(true);
                } else {
                    holder.cell2
                            .setOnClickListener(new ClassmateItemClickListener(
                                    this.activity, position * 3 + 1));
                }
                if ((((String) ((List) this.activity.pendingList
                        .get(position * 3 + 2)).get(3)).equals("Y"))
                        || (((Boolean) this.activity.selectFlags.get(position * 3 + 2))
                        .booleanValue())) {
                    holder.check3.setVisibility(View.VISIBLE);
                    holder.checkArea3.setVisibility(View.VISIBLE);
                    holder.check3.setChecked(true);
                } else {
                    holder.cell3
                            .setOnClickListener(new ClassmateItemClickListener(
                                    this.activity, position * 3 + 2));
                }
            } else {
                // Two classmates here, e.g. 5 in all: row 1 starts at 3, index 4 exists but 5 does
                // not.
                ImageLoader
                        .with(this.activity)
                        .load(holder.photo2,
                                (String) ((List) this.activity.pendingList
                                        .get(position * 3 + 1)).get(0));
                holder.name2
                        .setText((CharSequence) ((List) this.activity.pendingList
                                .get(position * 3 + 1)).get(2));
                // Cell three is taken out of the layout rather than left as an empty space.
                holder.cell3.setVisibility(View.GONE);
                if ((((String) ((List) this.activity.pendingList
                        .get(position * 3 + 1)).get(3)).equals("Y"))
                        || (((Boolean) this.activity.selectFlags.get(position * 3 + 1))
                        .booleanValue())) {
                    holder.check2.setVisibility(View.VISIBLE);
                    holder.checkArea2.setVisibility(View.VISIBLE);
                    holder.check2.setChecked(true);
                } else {
                    holder.cell2
                            .setOnClickListener(new ClassmateItemClickListener(
                                    this.activity, position * 3 + 1));
                }
            }
        } else {
            // A lone classmate in the row, e.g. the seventh of 7 at row 2, leaves cells two and
            // three out of the layout.
            holder.cell2.setVisibility(View.GONE);
            holder.cell3.setVisibility(View.GONE);
        }

        return itemView;
    }
}
