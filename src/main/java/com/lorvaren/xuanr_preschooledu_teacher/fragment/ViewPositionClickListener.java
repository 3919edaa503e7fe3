/*
 * Callback for a click on a view, given together with the position that view belongs to.
 */
package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.view.View;

public interface ViewPositionClickListener {
    void onViewClick(View v, int position);
}
