/*
 * Backs a list of sign-up rows whose data lives in the owning activity's listB field rather than
 * in the adapter. setList replaces that field with a shallow copy of the given list and asks the
 * list view to redraw. getCount, getItem and getView then read listB directly. Each row is a list
 * of strings whose first three entries fill the text views cached in a CentreActionBMInfoHolder
 * stored as the row view's tag.
 */
package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名信息适配器
 * 
 */
class CentreActionBMInfoAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    final CentreActionBMInfoActivity activity;
    
    /**
     * 设置数据
     * 
     * @param listData
     */
    @SuppressWarnings("unchecked")
	public void setList(@SuppressWarnings("rawtypes") ArrayList listData) {
        if(listData == null) {
            return;
        }
        // clone copies only the outer ArrayList, so later adds or removes on the caller's list
        // don't change the rows shown, but the inner row lists are still shared; a null argument
        // leaves the previous rows in place.
        activity.listB = (ArrayList<List<String>>)listData.clone();
        this.notifyDataSetChanged();
    }
    
    /**
     * 构造器，对inflater进行初始化
     * 
     * @param activity
     */
    CentreActionBMInfoAdapter(CentreActionBMInfoActivity activity) {
    	this.activity=activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * @see BaseAdapter#getCount()
     */
    public int getCount() {
        // A null listB counts as zero rows, so the list can be attached before setList has run.
        return activity.listB == null ? 0 : activity.listB.size();
    }

    /**
     * @see BaseAdapter#getItem(int)
     */
    public Object getItem(int position) {
        return activity.listB.get(position);
    }

    /**
     * @see BaseAdapter#getItemId(int)
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * @see BaseAdapter#getView(int, View, ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        CentreActionBMInfoHolder holder = null;
        // Inflating and view lookups happen only when no recycled row is offered; a recycled row
        // reuses the holder saved in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.centreactionlist_bminfo_item, null);
            holder = new  CentreActionBMInfoHolder(activity);
            holder.titleText = (TextView)convertView.findViewById(R.id.centreaction_bminfo_title);
            holder.dateText = (TextView)convertView.findViewById(R.id.centreaction_bminfo_date);
            holder.countText = (TextView)convertView.findViewById(R.id.centreaction_bminfo_count);
            convertView.setTag(holder);
        } else {
            holder = (CentreActionBMInfoHolder)convertView.getTag();
        }
        // Entries 0, 1 and 2 go to the title, date and count views, so every row needs at least
        // three strings.
        List<String> listData = (List<String>) activity.listB.get(position);
        holder.titleText.setText(listData.get(0));
        holder.dateText.setText(listData.get(1));
        holder.countText.setText(listData.get(2));
        return convertView;
    }
}
