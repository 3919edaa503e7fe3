/*
 * Holds the views of one class row; ClassListAdapter looks them up, stores the holder as the row's
 * tag and fills it at once.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.widget.NoScrollListView;

final class ClassListViewHolder {
    /**
     * arrowDown shows while expandPanel is hidden, arrowUp while it is open.
     */
    public ImageView arrowDown;
    public ImageView arrowUp;
    public ImageView avatar;
    public TextView countText;
    public LinearLayout expandPanel;
    public TextView infoText;
    public NoScrollListView memberList;
    public TextView nameText;
    final Class_huaming_List activity;

    ClassListViewHolder(Class_huaming_List activity) {
        this.activity = activity;
    }
}
