/*
 * Handles the two actions of the archive dialog for one child. Action 1 opens the add-record
 * screen and action 2 the record history; each gets the child's id and its group's class id, and
 * then the dialog is cancelled. Any other action value does nothing and leaves the dialog open.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class PopupActionClickListener implements View.OnClickListener {
    final ListViewAdapter adapter;
    private int action;
    int position;
    /**
     * Indexes ListViewAdapter.dataList. Group entry 3 is the class id and entry 5 the child list,
     * and element 1 of the child at position is the baby id.
     */
    int groupIndex;
    Context context;

    public PopupActionClickListener(ListViewAdapter adapter, int action, int position, int groupIndex, Context context) {
        this.adapter = adapter;
        this.action = action;
        this.position = position;
        this.groupIndex = groupIndex;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
        // 添加档案
        case 1:
            Intent intent = new Intent(context, AddBabyRecordActivity.class);
            intent.putExtra("babyid", (String) ((List) ((ArrayList) ((List) adapter.dataList.get(groupIndex)).get(5)).get(position)).get(1));
            intent.putExtra("classid", (String) ((List) adapter.dataList.get(groupIndex)).get(3));
            context.startActivity(intent);
            adapter.dialog.cancel();
            break;
        // 查看档案
        case 2:
            Intent intent1 = new Intent(context, HistoryBabyRecordActivity.class);
            intent1.putExtra("babyid", (String) ((List) ((ArrayList) ((List) adapter.dataList.get(groupIndex)).get(5)).get(position)).get(1));
            // The history screen gets the class id under the uppercase key "CLASSID", while the
            // add screen gets it under "classid".
            intent1.putExtra("CLASSID", (String) ((List) adapter.dataList.get(groupIndex)).get(3));// 查看历史记录传班级Id
            context.startActivity(intent1);
            adapter.dialog.cancel();
            break;
        }

    }
}
