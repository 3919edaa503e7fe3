/*
 * Binds course sign-in rows to a list view, keeping the rows in the owning Class_kecheng_qiandao's
 * itemList rather than in the adapter. setItems stores a shallow copy there and refreshes the
 * view, and getCount and getView then read that list by position. Each row is a list of strings:
 * index 0 is the image source passed to ImageLoader, then name, status and time.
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

class CourseSignAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    final Class_kecheng_qiandao activity;
    
    CourseSignAdapter(Class_kecheng_qiandao activity) {
        this.activity = activity;
        // The inflater is built from the context that activity.getActivity() returns, so that call
        // must return non-null when the adapter is created.
        inflater = LayoutInflater.from(this.activity.getActivity());
    }
    
    /**
     * A null argument is ignored and the current rows stay. The clone is shallow, so rows appended
     * to the caller's list later show only after another setItems call.
     */
    public void setItems(ArrayList<ArrayList<String>> items) {
        if (items != null) {
            this.activity.itemList = (ArrayList<ArrayList<String>>)items.clone();
            this.notifyDataSetChanged();
        }
    }

    public int getCount() {
        // Reports zero rows until setItems has stored a list.
        return this.activity.itemList == null ? 0 : this.activity.itemList.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        CourseSignViewHolder holder;

        // A view is inflated, and its holder cached in the tag, only when there is no recycled
        // view to reuse.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.list_item_course_sign, null);

            holder = new CourseSignViewHolder(this.activity);

            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.nameText = (TextView) convertView.findViewById(R.id.nameText);
            holder.timeText = (TextView) convertView.findViewById(R.id.timeText);
            holder.statusText = (TextView) convertView.findViewById(R.id.statusText);
            convertView.setTag(holder);

        }else{
            holder = (CourseSignViewHolder) convertView.getTag();
        }

        // Each row needs at least four strings, since indexes 0 to 3 are read below.
        ArrayList<String> item = this.activity.itemList.get(position);

        System.out.println("~~~~"+position + "~~~~~" + item.toString()+"~~~~~~~~~~");

        ImageLoader.getInstance(this.activity.getActivity()).displayImage(holder.avatar, item.get(0));
        holder.nameText.setText(item.get(1));
        holder.statusText.setText(item.get(2));
        holder.timeText.setText(item.get(3));

        return convertView;
    }
}
