/*
 * Caches the ImageView of one history picture row, so HistoryPicAdapter can get it back from the
 * row's tag.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.widget.ImageView;

final class HistoryPicHolder {
	final HistoryBabyRecordDetailActivity activity;

	HistoryPicHolder(HistoryBabyRecordDetailActivity activity) {
		super();
		this.activity = activity;
	}

	public ImageView imageView;
}
