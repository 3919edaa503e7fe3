/*
 * Tapping a record row opens the comment popup at the bottom of the list, then calls
 * fragment.scheduleLoad. The popup is bound to a reply listener that remembers the tapped
 * position.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.widget.PublishSelectPicPopupWindow;

class HomeLifeRecentItemClickListener implements AdapterView.OnItemClickListener {
    final HomeLifeRecentFragment fragment;

    HomeLifeRecentItemClickListener(HomeLifeRecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup is stored on the fragment because HomeLifeReplyClickListener reaches its face
        // panel and input box through fragment.commentPopup. Each tap replaces the previous popup.
        fragment.commentPopup = new PublishSelectPicPopupWindow(fragment.getActivity(), new HomeLifeReplyClickListener(fragment, position));
        //显示窗口  
        fragment.commentPopup.showAtLocation((View) fragment.getActivity().findViewById(R.id.homelife_listview), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
        fragment.scheduleLoad(fragment.getActivity());

    }

}
