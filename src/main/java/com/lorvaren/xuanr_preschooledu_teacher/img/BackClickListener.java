/*
 * Closes the publishing screen when tapped, by finishing the PublishedActivity it was built with.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener  implements OnClickListener{
	final PublishedActivity activity;
	BackClickListener(PublishedActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
