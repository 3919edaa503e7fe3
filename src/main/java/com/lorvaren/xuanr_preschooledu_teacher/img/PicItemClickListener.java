/*
 * Handles taps on the picture grid. The cell at index Bimp.bmp.size() is the add cell: it hides
 * the keyboard and builds PopupWindows with the activity and picGrid. Any other cell opens
 * PhotoActivity with its index as the ID extra.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class PicItemClickListener implements OnItemClickListener
{  
	
	final  PublishedActivity activity;
	PicItemClickListener(PublishedActivity activity){
		this.activity=activity;
	}
	
   public void onItemClick(AdapterView<?> parent,View view,int position,long id)
   {
   	// 最后一格是添加图片的按钮
   	if(position==Bimp.bmp.size())
   	{
   		activity.hideSoftInputView();
   		new PopupWindows(activity, activity,activity.picGrid);
   	}
	else
   	{
		Intent intent = new Intent(activity,PhotoActivity.class);
		intent.putExtra("ID", position);
		activity.startActivity(intent);
	}
       
   }
}
