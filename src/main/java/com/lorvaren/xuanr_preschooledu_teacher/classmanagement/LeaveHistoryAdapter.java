/*
 * Binds leave-history rows to a list view, keeping the rows in the screen's items field. setItems
 * stores a shallow copy and refreshes the view. getView builds each row's title from index 1, its
 * time from index 6 through TimeFormatter, and its reply status from index 7.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

class LeaveHistoryAdapter extends BaseAdapter {
    LayoutInflater inflater;
    final Class_lookhostory_qingjia activity;
    
    LeaveHistoryAdapter(Class_lookhostory_qingjia activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }
    
    public void setItems(ArrayList<ArrayList<String>> items) {
        if (items != null) {
            // Null leaves the current rows in place. Appends to the source list show only after
            // another setItems call.
            this.activity.items = (ArrayList<ArrayList<String>>) items.clone();
            this.notifyDataSetChanged();
        }
    }

    public int getCount() {
        // Reports zero rows until the first setItems.
        return this.activity.items == null ? 0 : this.activity.items.size();
    }

    public Object getItem(int position) {
        return this.activity.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LeaveHistoryViewHolder holder;
        List<String> item;
        
        // Inflates a view and caches its holder in the tag only for a new row; recycled views
        // reuse that holder.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.list_item_leavehistory, null);
            holder = new LeaveHistoryViewHolder(this.activity);

            holder.titleText = (TextView) convertView.findViewById(R.id.titleText);
            holder.statusText = (TextView) convertView.findViewById(R.id.leaveStatusText);
            holder.timeText = (TextView) convertView.findViewById(R.id.leaveTimeText);

            convertView.setTag(holder);

        }else{
            holder = (LeaveHistoryViewHolder) convertView.getTag();
        }

        item = this.activity.items.get(position);

        // "请假" is appended to the index 1 value, so a value X shows as "X请假".
        holder.titleText.setText((String) item.get(1) + "请假");
        holder.timeText.setText(TimeFormatter.getInstance().formatTime((String) item.get(6)));

        // Only the exact string "N" gets red "请回复". Any other value, including null, shows "已回复"
        // in the common color.
        if("N".equals(item.get(7))){
            holder.statusText.setText("请回复");
            holder.statusText.setTextColor(activity.getResources().getColor(R.color.red));
        } else {
            holder.statusText.setText("已回复");
            holder.statusText.setTextColor(activity.getResources().getColor(R.color.common));
        }

        return convertView;
    }
};
