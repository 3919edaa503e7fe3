/*
 * Caches one plan row's time and content text views; TeachingProgramAdapter stores it as the row
 * view's tag.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.widget.TextView;

final class TeachingProgramViewHolder {
	final TeachingProgramFragment fragment;
	public TextView contentText;
	public TextView timeText;

	TeachingProgramViewHolder(
			TeachingProgramFragment fragment) {
		this.fragment = fragment;
	}
}
