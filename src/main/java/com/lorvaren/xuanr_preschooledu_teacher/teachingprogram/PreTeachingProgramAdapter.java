/*
 * Feeds the pre-teaching plan list into a ListView by reading rows straight from the owning
 * fragment's planList, where each row is itself a List read by fixed index. getView recycles row
 * views through a PreTeachingViewHolder kept in the view tag, then fills title, date and content
 * for that position. Content text goes through the fragment's buildFaceText before it is set, so
 * formatting of the content is done by the fragment, not here.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teachingprogram;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.util.TimeFormatter;

import java.util.List;

class PreTeachingProgramAdapter extends BaseAdapter {

    PreTeachingProgramAdapter(PreTeachingProgramFragment preTeachingProgramFragment) {
        super();
        owner = preTeachingProgramFragment;
        inflater = LayoutInflater.from(preTeachingProgramFragment.getActivity());
    }

    public int getCount() {
        // A null planList counts as empty, so the list shows no rows until the fragment assigns
        // data.
        return owner.planList == null ? 0 : owner.planList.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        PreTeachingViewHolder viewholder;
        if(view == null)
        {
            view = inflater.inflate(R.layout.pre_teaching_list_item, null);
            viewholder = new PreTeachingViewHolder(owner);
            viewholder.titleView = (TextView)view.findViewById(R.id.preplan_item_title);
            viewholder.dateView = (TextView)view.findViewById(R.id.preplan_item_time);
            viewholder.contentView = (TextView)view.findViewById(R.id.preplan_item_content);
            view.setTag(viewholder);
        } else
        {
            viewholder = (PreTeachingViewHolder)view.getTag();
        }
        // Each row is read by position: element 3 is the title, element 1 a date string passed to
        // TimeFormatter.formatDate, element 0 the raw content.
        viewholder.titleView.setText((CharSequence)((List)owner.planList.get(i)).get(3));
        viewholder.dateView.setText(TimeFormatter.formatDate((String)((List)owner.planList.get(i)).get(1)));
        SpannableStringBuilder spannablestringbuilder = owner.buildFaceText(viewholder.contentView, (String)((List)owner.planList.get(i)).get(0));
        viewholder.contentView.setText(spannablestringbuilder);
        return view;
    }

    private LayoutInflater inflater;
    final PreTeachingProgramFragment owner;
}
