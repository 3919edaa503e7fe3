/*
 * The cancel button of the archive dialog cancels adapter.dialog without opening any screen.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.view.View;

class PopupCancelClickListener implements View.OnClickListener {
    final ListViewAdapter adapter;

    PopupCancelClickListener(ListViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.dialog.cancel();
    }

}
