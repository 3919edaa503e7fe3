/*
 * Holds the six text views of one baby-info row, so BabyInfoAdapter.getView can refill a recycled
 * row without looking the views up again.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.widget.TextView;

final class ViewHolder {
	final Class_babyinfo_List activity;
	TextView nameView;
	TextView genderView;
	TextView birthdayView;
	TextView ageView;
	TextView parentView;
	TextView phoneView;

	ViewHolder(Class_babyinfo_List class_babyinfo_List) {
		super();
		activity = class_babyinfo_List;
	}
}
