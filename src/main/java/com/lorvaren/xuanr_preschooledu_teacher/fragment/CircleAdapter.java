/*
 * Shows circles as list rows, where each item is a List holding the avatar URL, title, subtitle,
 * timestamp and circle id at fixed positions. setItems copies an incoming list into the fragment's
 * items field and triggers a redraw. getCount, getItem and getView all read owner.items, so the
 * adapter holds no data of its own. Unread badges come from the fragment's countOccurrences,
 * applied to each item's circle id.
 */
package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader;
import com.lorvaren.xuanr_preschooledu_teacher.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

//圈子适配器
class CircleAdapter extends BaseAdapter
{
	
    LayoutInflater inflater;
    final CircleFragment owner;
    
    CircleAdapter(CircleFragment fragment)
    {
        super();
        owner = fragment;
        inflater = LayoutInflater.from(owner.getActivity());
    }
    
    public void setItems(ArrayList list)
    {
        // A null list is ignored and leaves items unchanged. ArrayList.clone makes a shallow copy,
        // so later appends to the caller's list show only after setItems runs again.
        if (list != null)
        {
            owner.items = (ArrayList)list.clone();
            notifyDataSetChanged();
        }
    }
    
    
    public int getCount()
    {
        
        int count = 0;
        // A null items list yields zero rows.
        if (owner.items == null)
            count = 0;
        else
            count = owner.items.size();

        return count;
    }
    
    
    public Object getItem(int position)
    {
        return owner.items.get(position);
    }
    
    
    public long getItemId(int position)
    {
        return (long)position;
    }
    
    
    public View getView(int pos, View view, ViewGroup parent)
    {
        View itemView;
        CircleViewHolder holder;
        List item;

        if (view == null)
        {
            
        	itemView = inflater.inflate(R.layout.item_circle, null);

            holder = new CircleViewHolder(this);
            holder.avatar = (ImageView)itemView.findViewById(R.id.avatar);
            holder.icon = (ImageView)itemView.findViewById(R.id.circle_icon);
            holder.title = (TextView)itemView.findViewById(R.id.circle_title);
            holder.subtitle = (TextView)itemView.findViewById(R.id.circle_subtitle);
            holder.badge = (TextView)itemView.findViewById(R.id.circle_badge);
            holder.summary = (TextView)itemView.findViewById(R.id.circle_summary); 
            itemView.setTag(holder);
            
            
        } else { // 直接从缓存中读取
            
        	itemView = view;
        	holder = (CircleViewHolder) itemView.getTag();
        }

        
        // Item positions: 0 avatar URL, 1 title, 3 subtitle, 4 timestamp string, 5 circle id used
        // for the unread count.
        item = (List)owner.items.get(pos);
        ImageLoader.getInstance(owner.getActivity()).displayImage(holder.avatar, (String)item.get(0));
        holder.title.setText((CharSequence)item.get(1));
        holder.subtitle.setText((CharSequence)item.get(3));
        String time = (String)item.get(4);
        TimeFormatter formatter = new TimeFormatter();
        int unread = owner.countOccurrences((String)item.get(5));
        // A count of 0 or less hides the badge, while 3 shows "3". Reused rows rely on the GONE
        // branch to clear a badge left from an earlier item.
        if (unread > 0)
        {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setText("" + unread);
        } else {
            holder.badge.setVisibility(View.GONE);
        }

        // A timestamp that TimeFormatter reports as today shows as a time; any other shows as a
        // date.
        time = formatter.isToday(time) ? formatter.formatTime(time) : formatter.formatDate(time);
        holder.summary.setText(time);
        return itemView;
    }
}
