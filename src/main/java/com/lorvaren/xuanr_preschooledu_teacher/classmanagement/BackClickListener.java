/*
 * Finishes the Class_babyinfo_List activity it holds when any view it is attached to is clicked.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final Class_babyinfo_List activity;

	BackClickListener(Class_babyinfo_List class_babyinfo_List) {
		activity = class_babyinfo_List;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
