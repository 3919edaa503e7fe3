/*
 * Caches one sign-in grid cell's avatar, check box, divider view and name, so SignInAdapter can
 * reuse the cell through its tag.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class SignInViewHolder {
	public ImageView avatar;
	public CheckBox checkBox;
	public View divider;
	public TextView nameText;
	final Class_CLassmate_qiandaoActivity activity;

	SignInViewHolder(Class_CLassmate_qiandaoActivity activity) {
		this.activity = activity;
	}
}
