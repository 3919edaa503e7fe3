/*
 * Binds sign-up history rows to a list view, keeping the rows in the screen's records field.
 * setItems stores a shallow copy and refreshes the view. getView reads each row by index: 0 is the
 * name, 1 the reason and 2 a time formatted by TimeFormatter. Indexes 3, 4 and 5 are substituted
 * into the sign_start_time, sign_end_time and sign_day_count string resources.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.util.TimeFormatter;

import java.util.ArrayList;

class SignUpHistoryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    final Class_lookhostory_qiandao activity;
    
    SignUpHistoryAdapter(Class_lookhostory_qiandao activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
    }
    
    public void setItems(ArrayList<ArrayList<String>> items) {
        if (items != null) {
            // Null is ignored. Appends to the source list show only after another setItems call.
            this.activity.records = (ArrayList<ArrayList<String>>)items.clone();
            this.notifyDataSetChanged();
        }
    }

    public int getCount() {
        // Reports zero rows until the first setItems.
        return this.activity.records == null ? 0 : this.activity.records.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        SignUpHistoryViewHolder holder;

        // A new view gets its holder built and cached in the tag; recycled views reuse the tag's
        // holder.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.list_item_teacher_sign, null);

            holder = new SignUpHistoryViewHolder(this.activity);
            // activity.viewHolder ends up holding only the holder of the most recently inflated
            // row.
            activity.viewHolder = holder;

            holder.nameText = (TextView) convertView.findViewById(R.id.signNameText);
            holder.reasonText = (TextView) convertView.findViewById(R.id.reasonText);
            holder.timeText = (TextView) convertView.findViewById(R.id.signTimeText);
            holder.startText = (TextView) convertView.findViewById(R.id.startText);
            holder.endText = (TextView) convertView.findViewById(R.id.endText);
            holder.dayCountText = (TextView) convertView.findViewById(R.id.dayCountText);
            holder.startLayout = (RelativeLayout) convertView.findViewById(R.id.startLayout); 
            holder.endLayout = (RelativeLayout) convertView.findViewById(R.id.endLayout);

            convertView.setTag(holder);

        }else{
            holder = (SignUpHistoryViewHolder) convertView.getTag();
        }

        // Each row needs at least six strings, since indexes 0 to 5 are read.
        holder.nameText.setText(activity.records.get(position).get(0));
        holder.reasonText.setText(activity.records.get(position).get(1));
        holder.timeText.setText(TimeFormatter.getInstance().formatTime(activity.records.get(position).get(2)));

        // getString formats the resource with the row value as its format argument, so index 3
        // fills the placeholder in sign_start_time, and likewise below for indexes 4 and 5.
        String startStr = activity.getString(R.string.sign_start_time, activity.records.get(position).get(3));
        holder.startText.setText(startStr);
        String endStr = activity.getString(R.string.sign_end_time, activity.records.get(position).get(4));
        holder.endText.setText(endStr);
        String countStr = activity.getString(R.string.sign_day_count, activity.records.get(position).get(5));
        holder.dayCountText.setText(countStr);

        return convertView;
    }
}
