/*
 * Holds the three text views of one leave row; ClassLeaveListAdapter stores it as the row view's
 * tag.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.widget.TextView;

class ClassLeaveViewHolder {
	final ClassLeaveListFragment fragment;
	TextView dateText;
	TextView statusText;
	TextView titleText;

	ClassLeaveViewHolder(ClassLeaveListFragment fragment) {
		this.fragment = fragment;
	}
}
