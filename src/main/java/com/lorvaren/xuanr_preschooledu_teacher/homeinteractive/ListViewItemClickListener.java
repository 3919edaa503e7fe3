/*
 * Handles a tap on a child item inside one group of ListViewAdapter's data: the constructor's
 * position picks the group and the clicked index picks the child. In mode 0 it opens the home-life
 * screen for that child's id and deletes the child's type "13" messages when the id is
 * highlighted. In any other mode it opens the archive dialog.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;

import java.util.ArrayList;
import java.util.List;

class ListViewItemClickListener implements AdapterView.OnItemClickListener {
    private int position;
    final ListViewAdapter adapter;

    public ListViewItemClickListener(ListViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        if (adapter.mode == 0) { // 家校互动
            Intent intent = new Intent(adapter.context, HomeLifeActivity.class);
            // Group entry 5 is the list of children, and element 1 of a child is its id.
            String id1 = (String) ((List) ((ArrayList) ((List) adapter.dataList.get(position)).get(5)).get(index)).get(1);
            intent.putExtra("id", id1);
            adapter.context.startActivity(intent);
            // 1、在本地数据库中找出消息集合中与id1相同的消息类型是13的消息
            // 2、然后在本地数据库中删除这条消息。
            for (int i = 0; i < adapter.highlightPics.size(); i++) {
                // One delete call runs for each matching highlightPics entry, so duplicates in
                // that list repeat the delete.
                if (id1.equals(adapter.highlightPics.get(i))) {
                    DbMessageDao.getInstance(adapter.context).deleteMessageByTypeAndImageUrl(
                            "13", id1);
                }
            }

        } else { // 档案管理
            adapter.showArchiveDialog(adapter.context, index, position);
        }
    }

}
