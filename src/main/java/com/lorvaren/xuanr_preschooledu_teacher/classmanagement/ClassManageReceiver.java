/*
 * Broadcast receiver for ClassManage3. On the "class-manager-action-name" action it posts message
 * 1001 to the activity's resumeHandler, and it ignores every other action.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ClassManageReceiver
  extends BroadcastReceiver
{
  final ClassManage3 activity;
  
  ClassManageReceiver(ClassManage3 activity)
  {
    this.activity = activity;
  }
  
  public void onReceive(Context context, Intent intent)
  {
    if ("class-manager-action-name".equals(intent.getAction())) {
      this.activity.resumeHandler.sendEmptyMessage(1001);
    }
  }
}
