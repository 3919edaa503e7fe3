/*
 * Shows one teaching plan entry per row: a time range built from the entry's begin and end fields,
 * and a detail line built from two further fields. setData stores a shallow copy on the fragment
 * and refreshes. getCount and getView read that copy. Both lines use the same R.string.duration
 * resource with two arguments.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;

import java.util.ArrayList;
import java.util.List;

class TeachingProgramAdapter extends BaseAdapter {
    final TeachingProgramFragment fragment;
    private LayoutInflater inflater;

    TeachingProgramAdapter(TeachingProgramFragment fragment){
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(this.fragment.getActivity());
    }

    public void setData(@SuppressWarnings("rawtypes") ArrayList planDetails) {
        if(planDetails != null) {
            // A null list leaves the current plan shown. The copy means later additions to the
            // caller's list do not change what the adapter counts.
            this.fragment.planDetails = (ArrayList<List<String>>)  planDetails.clone();
            this.notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        return this.fragment.planDetails != null ? this.fragment.planDetails.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        TeachingProgramViewHolder viewHolder = null;
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_fragment_teachingprogram, null);
            viewHolder = new TeachingProgramViewHolder(this.fragment);
            viewHolder.timeView = (TextView) view.findViewById(R.id.text_teaching_program_time);
            viewHolder.detailView = (TextView) view.findViewById(R.id.text_teaching_program_content);
            view.setTag(viewHolder);
        } else {
            viewHolder = (TeachingProgramViewHolder) view.getTag();
        }
        // Fields 3 and 4 are split after their second character, so "0830" becomes "08:30" and
        // "1015" becomes "10:15". Each field must be at least two characters long, or substring
        // throws.
        String begintime = this.fragment.planDetails.get(position).get(3).substring(0, 2) + ":" + this.fragment.planDetails.get(position).get(3).substring(2);
        String endtime = this.fragment.planDetails.get(position).get(4).substring(0, 2) + ":" + this.fragment.planDetails.get(position).get(4).substring(2);
        // The time text is the duration resource filled with the two formatted times, such as
        // "08:30" and "10:15".
        String time = this.fragment.getString(R.string.duration, begintime, endtime);
        viewHolder.timeView.setText(time);
        // Fields 5 and 6 fill the same resource for the detail line, so each entry needs at least
        // seven fields.
        String content = this.fragment.getString(R.string.duration, this.fragment.planDetails.get(position).get(5), this.fragment.planDetails.get(position).get(6));
        viewHolder.detailView.setText(content);
        return view;
    }
}
