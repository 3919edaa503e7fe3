/*
 * Handles a tap on an emotion grid item by reading the text of the item's second child view. Text
 * containing "emotion_del_normal" deletes text from the input. Any other text is turned into a
 * face span and inserted.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

class EmotionClickListener implements android.widget.AdapterView.OnItemClickListener {
	final IMMessageActivity activity;

	EmotionClickListener(IMMessageActivity activity) {
		super();
		this.activity = activity;
	}

	public void onItemClick(android.widget.AdapterView parent,
			android.view.View view, int position, long id) {
		try {
			// Assumes each item is a LinearLayout whose child at index 1 is a TextView; any cast
			// or lookup failure is caught and printed.
			java.lang.String text = ((android.widget.TextView) (((android.widget.LinearLayout) view)).getChildAt(1))
					.getText().toString();
			if (!text.contains("emotion_del_normal")) {
				activity.insertFace(this.activity.buildFaceSpan(text));
				return;
			}

			this.activity.deleteText();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return;
	}
}
