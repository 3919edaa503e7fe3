/*
 * Opens the full-screen image pager when a picture in a record's grid is tapped. It passes the
 * whole URL list and the tapped index, so paging starts at the chosen picture.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_teacher.enlargepicture.ImagePagerActivity;

import java.util.ArrayList;

/**
 * 图片项点击监听
 */
class HomeLifeImageClickListener implements AdapterView.OnItemClickListener {
    final HomeLifeRecentAdapter adapter;
    private final ArrayList imageUrls;

    HomeLifeImageClickListener(HomeLifeRecentAdapter adapter, ArrayList imageUrls) {
        this.adapter = adapter;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is a valid index into imageUrls because the grid's adapter is built from
        // the same list. For example, a tap on the third thumbnail sends index 2.
        Intent intent = new Intent(adapter.fragment.getActivity(), ImagePagerActivity.class);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position);
        adapter.fragment.startActivity(intent);
    }

}
