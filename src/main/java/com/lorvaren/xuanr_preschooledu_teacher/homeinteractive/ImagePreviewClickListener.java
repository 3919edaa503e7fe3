/*
 * Opens ImagePagerActivity when an image in a row's grid is tapped. It passes the row's full URL
 * list as "image_urls" and the tapped position as "image_index".
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_teacher.enlargepicture.ImagePagerActivity;

import java.util.ArrayList;

/**
 * @Des 为ListView中的图片添加点击预览事件
 */

class ImagePreviewClickListener implements AdapterView.OnItemClickListener {
    private final ArrayList imageUrls;
    final HomeLifeAdapter adapter;

    ImagePreviewClickListener(HomeLifeAdapter adapter, ArrayList imageUrls) {
        this.adapter = adapter;
        this.imageUrls = imageUrls;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The fragment is reached through the adapter, and getActivity returns null once the
        // fragment is detached.
        Intent intent = new Intent(adapter.fragment.getActivity(), ImagePagerActivity.class);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position);
        adapter.fragment.startActivity(intent);
    }
}
