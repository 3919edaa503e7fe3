/*
 * Flips the boolean selection flag in the fragment's records list for the tapped class row, then
 * tells the adapter to redraw so the new state shows.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.view.View;
import android.widget.AdapterView;

/**
 * @Des 点击班级条目时切换其选中状态
 */ 

class ClassItemClickListener implements AdapterView.OnItemClickListener {

    final HomeLifeFragment fragment;

    ClassItemClickListener(HomeLifeFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onItemClick(AdapterView<?> parent,
            View view, int position, long id) {
        // List position p maps to records index p - 1, so tapping position 3 flips records[2].
        // Position 0 has no matching flag.
        if ((Boolean) fragment.records.get(position - 1) == false) {
            fragment.records.set(position - 1, true);
        } else {
            fragment.records.set(position - 1, false);
        }
        fragment.adapter.notifyDataSetChanged();
    }

}
