/*
 * Handles taps in a face page. The face name comes from the cell's second child TextView. The
 * delete cell, whose name contains emotion_del_normal, backspaces through deleteChar. Any other
 * face is inserted at the cursor as an image span from buildFaceSpan.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

class FaceItemClickListener implements OnItemClickListener
{
	final  PublishedActivity activity;
	FaceItemClickListener(PublishedActivity activity){
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		try{
			LinearLayout layout=(LinearLayout) view;
			TextView text=(TextView) layout.getChildAt(1);
			String faceName=text.getText().toString();	
			
			if(faceName.contains("emotion_del_normal"))//判断是不是点击的是删除按钮
			{
				activity.deleteChar();
			}					
			else
			{
			activity.insertText(activity.buildFaceSpan(faceName));
			}
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		
	}	
}
