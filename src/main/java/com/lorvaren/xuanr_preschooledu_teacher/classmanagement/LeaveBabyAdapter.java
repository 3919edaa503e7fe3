/*
 * Binds leave-list rows to a list view, storing them in the screen's recordList so that the
 * handler, adapter and click listener share that screen-owned state. setItems swaps in a shallow
 * copy and refreshes the view. getView reads each row's index 0 as the image source for
 * ImageLoader and index 1 as the name.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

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

class LeaveBabyAdapter extends BaseAdapter {
    LayoutInflater inflater;
    final Class_lookhostory_LeaveBabyList activity;
    
    LeaveBabyAdapter(Class_lookhostory_LeaveBabyList activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }
    
    /**
     * Null is ignored. Because the copy is shallow, rows appended to the source list later appear
     * only after the next setItems call.
     */
    public void setItems(ArrayList<ArrayList<String>> items) {
        if (items != null) {
            this.activity.recordList = (ArrayList<ArrayList<String>>) items.clone();
            this.notifyDataSetChanged();
        }
    }

    public int getCount() {
        // Reports zero rows until the first setItems.
        return this.activity.recordList == null ? 0 : this.activity.recordList.size();
    }

    public Object getItem(int position) {
        return this.activity.recordList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LeaveBabyViewHolder holder;
        // A view is inflated and its holder stored in the tag only when the list has no view to
        // recycle.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_leave, null);
            holder = new LeaveBabyViewHolder(this.activity);

            holder.nameText = (TextView) convertView.findViewById(R.id.leaveNameText);
            holder.avatar = (ImageView) convertView.findViewById(R.id.leaveAvatar);

            convertView.setTag(holder);
        } else {
            holder = (LeaveBabyViewHolder) convertView.getTag();
        }

        List<String> item = this.activity.recordList.get(position);

        ImageLoader.getInstance(this.activity).displayImage(holder.avatar, item.get(0));
        holder.nameText.setText(item.get(1));
        return convertView;
    }
};
