/*
 * Backs the participant list of an activity detail screen, keeping its rows in the activity's
 * extraData field. setList stores a shallow copy there and triggers a redraw. getView recycles row
 * views through a CentreActionDetailHolder tag, hands entry 0 of each row to the shared
 * ImageLoader with the row's image view and puts entry 1 in the name text.
 */
package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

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

/**
 * 参与人员列表适配器
 * 
 * 
 */
class CentreActionDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    final CentreActionDetailActivity activity;
    
    /**
     * 设置数据
     * 
     * @param bmInfoListData
     */
    @SuppressWarnings("unchecked")
	public void setList(@SuppressWarnings("rawtypes") ArrayList bmInfoListData) {
        if(bmInfoListData == null) {
            return;
        }
        // clone copies only the outer list, so the caller can change its own list afterwards
        // without affecting the rows shown; a null argument keeps the old rows.
        activity.extraData = (ArrayList<List<String>>)bmInfoListData.clone();
        this.notifyDataSetChanged();
    }
    
    /**
     * 构造器，对inflater进行初始化
     * 
     * @param activity
     */
    CentreActionDetailAdapter(CentreActionDetailActivity activity) {
    	this.activity=activity;
        
        inflater = LayoutInflater.from(activity);
    }

    /**
     * @see BaseAdapter#getCount()
     */
    public int getCount() {
        // A null extraData counts as zero rows, so the list can be shown before any data arrives.
        return activity.extraData == null ? 0 : activity.extraData.size();
    }

    /**
     * @see BaseAdapter#getItem(int)
     */
    public Object getItem(int position) {
        return activity.extraData.get(position);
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
        CentreActionDetailHolder holder = null;
        // Only a fresh row is inflated and looked up; a recycled row takes its views from the
        // holder in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.actiondetail_extra_item, null);
            holder = new  CentreActionDetailHolder(activity);
            holder.imageView = (ImageView)convertView.findViewById(R.id.extra_image);
            holder.nameText = (TextView)convertView.findViewById(R.id.extra_name);
            convertView.setTag(holder);
        } else {
            holder = (CentreActionDetailHolder)convertView.getTag();
        }
        List<String> listData = activity.extraData.get(position);
        // The image is requested on every bind, so a recycled image view is given the current
        // row's entry 0 rather than keeping the previous row's.
        ImageLoader.getInstance(activity).displayImage(holder.imageView, listData.get(0));
        holder.nameText.setText(listData.get(1));
        return convertView;
    }
}
