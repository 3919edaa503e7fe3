/*
 * Keeps the three cells of one member row, each with its photo and name, so ClassMemberGridAdapter
 * can refill a recycled row without looking the views up again.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ClassMemberGridViewHolder {
    public LinearLayout cell1;
    public LinearLayout cell2;
    public LinearLayout cell3;
    public TextView name1;
    public TextView name2;
    public TextView name3;
    public ImageView photo1;
    public ImageView photo2;
    public ImageView photo3;
    final Class_huaming_List activity;

    ClassMemberGridViewHolder(Class_huaming_List activity) {
        this.activity = activity;
    }
}
