/*
 * Routes taps on the add-record photo grid: the cell just past the last loaded bitmap opens the
 * photo-source popup, and any other cell opens PhotoActivity on that picture.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_teacher.img.Bimp;
import com.lorvaren.xuanr_preschooledu_teacher.img.PhotoActivity;

class AddRecordGridItemClickListener implements
		AdapterView.OnItemClickListener {
	final AddBabyRecordActivity activity;

	AddRecordGridItemClickListener(AddBabyRecordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
		// Bimp.bmp holds the loaded bitmaps, so with 3 bitmaps index 3 is the extra cell after
		// them, while indexes 0 to 2 are existing photos.
		if (index == Bimp.bmp.size()) {
			activity.hideSoftKeyboard();
			new PhotoPopupWindow(activity, activity, activity.photoGrid);
		} else {
			Intent intent = new Intent(activity, PhotoActivity.class);
			// The tapped index is passed as the "ID" extra so PhotoActivity can pick that picture.
			intent.putExtra("ID", index);
			activity.startActivity(intent);
		}
	}

}
