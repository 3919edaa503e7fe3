/*
 * Ties the image load started by ImageDetailFragment to its progress bar. The three-argument
 * override shows the bar. The override that receives the Bitmap hides it and calls c() on the
 * fragment's attacher.
 */
package com.lorvaren.xuanr_preschooledu_teacher.enlargepicture;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.c;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

    class PhotoLoadCallback extends com.lidroid.xutils.bitmap.callback.c<ImageView> {

        final ImageDetailFragment fragment;

        PhotoLoadCallback(ImageDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void a(ImageView imageView, String uri, Bitmap bitmap, c config, BitmapLoadFrom loadFrom) {
            // The superclass handling runs first, before the fragment's own views are touched.
            super.a(imageView, uri, bitmap, config, loadFrom);
            fragment.progressBar.setVisibility(View.GONE);
            fragment.photoViewAttacher.c();
        }

        @Override
        public void a(ImageView imageView, String uri, c config) {
            super.a(imageView, uri, config);
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
    }
