/*
 * Opens the history screen for the page ClassManage3 is showing: page 1 opens
 * Class_lookhostory_qiandao and page 2 opens Class_lookhostory_LeaveBabyList. Page 0, where the
 * top-right button is hidden, opens nothing.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.content.Intent;
import android.view.View;

class ClassManageHistoryClickListener
  implements View.OnClickListener
{
  final ClassManage3 activity;
  
  ClassManageHistoryClickListener(ClassManage3 activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
	  if(this.activity.currentPosition == 1)
	  	{
	  		Intent i =new Intent();
	  		i.setClass(activity, Class_lookhostory_qiandao.class);
	  		activity.startActivity(i);
	  	}else if(this.activity.currentPosition == 2){
	    	Intent i =new Intent();
	    	i.setClass(activity, Class_lookhostory_LeaveBabyList.class);
	    	activity.startActivity(i);
	    }
  }
  
}
