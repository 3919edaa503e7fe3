/*
 * Lists the titles of the fragment's knowledge rows; each row is a list of strings, and its second
 * entry is shown. setData stores a shallow copy of the given list on the fragment and refreshes.
 * getCount and getView read that copy back from the fragment. The handler calls setData with the
 * fragment's accumulated dataList, so each call shows every row loaded so far.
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

class EducateBaikeAdapter extends BaseAdapter {
    final EducateBaikeFragment fragment;
    private LayoutInflater inflater;

    EducateBaikeAdapter(EducateBaikeFragment fragment){
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(this.fragment.getActivity());
    }

    public void setData(@SuppressWarnings("rawtypes") ArrayList rowList) {
        if(rowList != null) {
            // The copy keeps the shown list apart from dataList, which the request listener keeps
            // appending to. A null input leaves the display unchanged.
            this.fragment.rowList = (ArrayList<List<String>>) rowList.clone();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.fragment.rowList == null ? 0 : this.fragment.rowList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        EducateBaikeViewHolder viewHolder = null;
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_fragment_educate_baike, null);
            viewHolder = new EducateBaikeViewHolder(this.fragment);
            viewHolder.textView = (TextView) view.findViewById(R.id.text_educate_baike_title);
            view.setTag(viewHolder);
        } else {
            viewHolder = (EducateBaikeViewHolder) view.getTag();
        }
        // Each row needs at least two entries, since index 1 holds the title text.
        viewHolder.textView.setText(this.fragment.rowList.get(position).get(1));
        return view;
    }
}
