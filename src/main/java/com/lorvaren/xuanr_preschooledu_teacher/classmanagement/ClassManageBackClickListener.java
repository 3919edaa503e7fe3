package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.view.View;

class ClassManageBackClickListener
  implements View.OnClickListener
{
  final ClassManage3 activity;
  
  ClassManageBackClickListener(ClassManage3 paramClassManage3)
  {
    this.activity = paramClassManage3;
  }
  
  /**
   * Closes the class management screen without setting a result.
   */
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
