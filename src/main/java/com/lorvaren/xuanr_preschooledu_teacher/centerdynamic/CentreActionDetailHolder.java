/*
 * Caches the image and name views of one participant row for reuse by CentreActionDetailAdapter.
 */
package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.widget.ImageView;
import android.widget.TextView;

final class CentreActionDetailHolder {
	final CentreActionDetailActivity activity;
    ImageView imageView;
    TextView nameText;

    CentreActionDetailHolder(CentreActionDetailActivity activity) {
    	this.activity=activity;
    }
}
