/*
 * Click handler that closes ClassManage3 by calling finish on it.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.view.View;

class ClassManageBackClickListener
  implements View.OnClickListener
{
  final ClassManage3 activity;
  
  ClassManageBackClickListener(ClassManage3 activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
