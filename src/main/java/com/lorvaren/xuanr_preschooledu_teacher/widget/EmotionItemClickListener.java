package com.lorvaren.xuanr_preschooledu_teacher.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tap on a face cell inserts that face into the comment; the delete key deletes backward.
 */
class EmotionItemClickListener implements AdapterView.OnItemClickListener {
	final PublishSelectPicPopupWindow popup;

	EmotionItemClickListener(PublishSelectPicPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cell's second child holds the face's asset path (see EmotionGridAdapter).
		String path = ((TextView) ((LinearLayout) view).getChildAt(1)).getText().toString();
		if (path.contains("emotion_del_normal")) {
			popup.deleteBackward();
		} else {
			popup.insertText(popup.buildFaceText(path));
		}
	}
}
