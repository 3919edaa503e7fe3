/*
 * Starts a post when send is tapped. Each path in Bimp.drr is mapped through FileUtils.copyName to
 * a .JPEG file under FileUtils.SDPATH, and the files that exist are Base64-encoded into
 * activity.base64Images. If the text is not empty, a cancellable progress dialog opens, and a new
 * ServerDao sends everything through addTeacherComment, with activity.requestListener as the
 * callback.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class SendClickListener implements OnClickListener
{
	final PublishedActivity  activity;
	SendClickListener(PublishedActivity activity){
	  this.activity=activity;
  }
   public void onClick(View view)
   {
	   List<String> paths=new ArrayList<String>();
	   ArrayList<String> suffixs=new ArrayList<String>();
	   // Encoded afresh on each send, so a second send does not repeat the pictures.
	   activity.base64Images.clear();

		for (int i = 0; i < Bimp.drr.size(); i++) {
			// A JPEG suffix is added for every path, whether or not its file turns out to exist
			// below.
			String Str = FileUtils.copyName((String) Bimp.drr.get(i));
			
			paths.add(FileUtils.SDPATH + Str + ".JPEG");
			suffixs.add("JPEG");
		

		}
		
		
		for(int i=0;i<paths.size();i++){
			
			 File file = new File(paths.get(i));
		        // Missing files, and files that fail to encode, are skipped.
		        if(file.exists())
		        {		            
		            try {
						activity.base64Images.add(PublishedActivity.encodeBase64File(file));
						System.out.println("=============="+ PublishedActivity.encodeBase64File(file) );
					} catch (Exception e) {
						e.printStackTrace();
					}	             
		        }
		}
		
		String content=activity.inputEdit.getText().toString();
		// Text is required; pictures alone do not send. Send stays disabled until the dialog is
		// cancelled or back is pressed.
		if(!TextUtils.isEmpty(content)){
			
			activity.sendLayout.setClickable(false);
			
			activity.progressDialog=ProgressDialog.show(activity, "发表话题", "话题发表中，请稍等...", true,true,new ProgressCancelListener(this));
		    activity.serverDao=new ServerDao(activity,false);
		    // User id followed by the current milliseconds: id 42 at 1000 ms gives "421000". It is
		    // used for both id arguments.
		    String randomId= activity.userId+""+(new Date().getTime());
		    activity.serverDao.addTeacherComment(randomId,randomId, activity.circleId,activity.userId, activity.nickName,"2", "1", content, "1", activity.headPicture,  suffixs, activity.base64Images, activity.userId, activity.sessionId,activity.requestListener);
		}else{
			 activity.sendLayout.setClickable(true);
			Toast.makeText(activity, "不能为空！", Toast.LENGTH_SHORT).show();
		}
	}

  
}
