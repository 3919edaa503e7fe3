/*
 * Closes the TeacherAssistantActivity by calling its finish method whenever the view this listener
 * is attached to is clicked.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.view.View;

class TeacherAssistantBackListener implements View.OnClickListener {
    final TeacherAssistantActivity activity;
    TeacherAssistantBackListener(TeacherAssistantActivity activity){
        this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
