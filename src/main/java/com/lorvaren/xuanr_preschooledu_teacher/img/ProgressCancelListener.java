/*
 * Aborts a pending send when its progress dialog is cancelled. It re-enables send, dismisses the
 * dialog and tells ServerDao to stop. It also clears progressDialog, so the next back press closes
 * the screen.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class ProgressCancelListener implements OnCancelListener
{
	final SendClickListener   sender;
	ProgressCancelListener(SendClickListener sender){
		this.sender=sender;
	}
	@Override
	   public void onCancel(DialogInterface dialog) {
		sender.activity.sendLayout.setClickable(true);
     	sender.activity.progressDialog.dismiss();
     	if(sender.activity.serverDao!=null){
     		sender.activity.serverDao.setExit(true);
     	}
     	sender.activity.progressDialog=null; 	
  	  }

}
