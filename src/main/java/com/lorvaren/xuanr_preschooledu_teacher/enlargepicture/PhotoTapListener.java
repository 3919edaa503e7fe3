/*
 * Passes a tap on the photo to the host's onItemPagerClickListener; the view and both float
 * coordinates are ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.enlargepicture;

import android.view.View;

import uk.co.senab.photoview.h;

    class PhotoTapListener implements h {

        final ImageDetailFragment fragment;

        PhotoTapListener(ImageDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void a(View view, float v, float v2) {
            fragment.listener.onItemPagerClickListener();
        }
    }
