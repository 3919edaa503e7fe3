/*
 * Keeps ImagePagerActivity in step with the selected page: it stores the index, broadcasts it and
 * rewrites the page counter text.
 */
package com.lorvaren.xuanr_preschooledu_teacher.enlargepicture;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.lorvaren.xuanr_preschooledu_teacher.R;

    class PagerChangeListener implements ViewPager.OnPageChangeListener {
        final ImagePagerActivity activity;

        PagerChangeListener(ImagePagerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int i) {
            activity.currentIndex = i;
            // The broadcast action "onChangePagerListener" carries the zero-based index under
            // "onChange".
            Intent  intent = new Intent("onChangePagerListener");
            intent.putExtra("onChange", i);
            activity.sendBroadcast(intent);
            // Page numbers shown are one-based: selecting index 2 in a five-page adapter formats
            // the title string with 3 and 5.
            String text = activity.getString(R.string.enlarge_pic_viewpager_title, i + 1, activity.pager.getAdapter().getCount());
            activity.pageText.setText(text);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
