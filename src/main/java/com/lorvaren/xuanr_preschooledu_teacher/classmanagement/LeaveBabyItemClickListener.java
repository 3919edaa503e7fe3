/*
 * Opens Class_lookhostory_qingjia for the tapped row, passing the row's index 2 as BABYID and
 * index 1 as BABYNAME.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LeaveBabyItemClickListener implements AdapterView.OnItemClickListener {
    final Class_lookhostory_LeaveBabyList activity;
    
    LeaveBabyItemClickListener(Class_lookhostory_LeaveBabyList activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // list positions are offset by one from the data
        Intent intent = new Intent(activity, Class_lookhostory_qingjia.class);
        // Reads historyList, the list the adapter's rows are copied from. For example, tapping
        // position 3 reads historyList entry 2.
        intent.putExtra("BABYID", activity.historyList.get(position - 1).get(2));
        intent.putExtra("BABYNAME", activity.historyList.get(position - 1).get(1));
        activity.startActivity(intent);
    }
};
