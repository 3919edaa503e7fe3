/*
 * Passes a long press on the detail image to the host's onItemLongPagerClickListener through the
 * fragment's listener field.
 */
package com.lorvaren.xuanr_preschooledu_teacher.enlargepicture;

import android.view.View;

    class ImageLongClickListener implements View.OnLongClickListener {

        final ImageDetailFragment fragment;

        ImageLongClickListener(ImageDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onLongClick(View v) {
            fragment.listener.onItemLongPagerClickListener();
            // Returning false leaves the long click unconsumed.
            return false;
        }
    }
