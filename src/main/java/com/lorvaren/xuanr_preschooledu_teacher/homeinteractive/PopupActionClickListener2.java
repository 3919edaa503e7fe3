/*
 * Starts the activity's takePhoto and then dismisses the photo-source popup it belongs to.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.view.View;

class PopupActionClickListener2 implements View.OnClickListener {
    final PhotoPopupWindow popup;

    PopupActionClickListener2(PhotoPopupWindow popup) {
        super();
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.activity.takePhoto();
        popup.dismiss();
    }
}
