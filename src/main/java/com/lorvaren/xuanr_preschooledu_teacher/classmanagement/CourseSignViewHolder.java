/*
 * Caches the four views of one course sign-in row so that recycled rows skip repeated findViewById
 * lookups.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.widget.ImageView;
import android.widget.TextView;

final class CourseSignViewHolder  {
     public ImageView avatar;
     public TextView nameText;
     public TextView statusText;
     public TextView timeText;
     final Class_kecheng_qiandao activity;
     
     CourseSignViewHolder(Class_kecheng_qiandao activity) {
         this.activity = activity;
     }
}
