/*
 * Opens ClassLeaveInfoActivity for the tapped leave record, passing row index 5 as LEAVEID and
 * true as ISSURE.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LeaveHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final Class_lookhostory_qingjia activity;
    
    LeaveHistoryItemClickListener(Class_lookhostory_qingjia activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // list positions are offset by one from the data
        Intent intent = new Intent(activity, ClassLeaveInfoActivity.class);
        // Reads records, the source list that the adapter's items are copied from, so tapping
        // position 1 opens records entry 0.
        intent.putExtra("LEAVEID", activity.records.get(position - 1).get(5));
        intent.putExtra("ISSURE", true);
        activity.startActivity(intent);
    }
};
