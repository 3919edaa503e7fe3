/*
 * Keeps the views of one classmate row for ClassmateGridAdapter: three cells, each with a photo,
 * name, check box and check mark view.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

final class ClassmateViewHolder {
    public CheckBox check1;
    public CheckBox check2;
    public CheckBox check3;
    /**
     * These check mark views are the ones whose visibility ClassmateItemClickListener reads as a
     * cell's toggle state.
     */
    public View checkArea1;
    public View checkArea2;
    public View checkArea3;
    public FrameLayout cell1;
    public FrameLayout cell2;
    public FrameLayout cell3;
    public TextView name1;
    public TextView name2;
    public TextView name3;
    public ImageView photo1;
    public ImageView photo2;
    public ImageView photo3;
    final Class_classmate_qiandao activity;

    ClassmateViewHolder(Class_classmate_qiandao activity) {
        this.activity = activity;
    }
}
