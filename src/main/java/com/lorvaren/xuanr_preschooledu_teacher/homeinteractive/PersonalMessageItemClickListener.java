/*
 * Any row tap shows the same short "under construction" toast. The position and the row are not
 * read.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * 子项点击监听
 */
class PersonalMessageItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalMessageFragment fragment;

    PersonalMessageItemClickListener(PersonalMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(fragment.getActivity(), "该栏目正在建设，敬请期待！", Toast.LENGTH_SHORT).show();
    }

}
