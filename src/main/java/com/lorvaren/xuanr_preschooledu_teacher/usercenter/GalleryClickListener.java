package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Starts the gallery flow. The picked image's URI comes back as request 0, which goes on to the
 * crop screen.
 */
class GalleryClickListener implements View.OnClickListener {
	final PersonalProfileActivity activity;
	GalleryClickListener(PersonalProfileActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		Intent galleryIntent=new Intent(Intent.ACTION_PICK);
		galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(galleryIntent,0);
	}
}
