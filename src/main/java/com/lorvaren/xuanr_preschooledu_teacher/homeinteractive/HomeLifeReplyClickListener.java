/*
 * Handles clicks inside the comment popup for one record row. The face button hides the keyboard
 * and toggles the emoji panel, tapping the input box closes that panel, and send posts the reply
 * for the row given at construction.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.R;

import java.util.HashMap;

class HomeLifeReplyClickListener implements View.OnClickListener {
    final HomeLifeRecentFragment fragment;
    /**
     * The list position the popup was opened from. Send reads fragment.recentList at one less than
     * this value.
     */
    private int position;

    public HomeLifeReplyClickListener(HomeLifeRecentFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 键盘
        case R.id.face_btn:
            fragment.hideKeyboard();

            // A hidden panel becomes visible, and any other state hides it.
            if (fragment.commentPopup.chat_face_container.getVisibility() == View.GONE)
                fragment.commentPopup.chat_face_container.setVisibility(View.VISIBLE);
            else
                fragment.commentPopup.chat_face_container.setVisibility(View.GONE);
            break;
        // 输入框
        case R.id.comment:
            if (fragment.commentPopup.chat_face_container.getVisibility() == View.VISIBLE) {
                fragment.commentPopup.chat_face_container.setVisibility(View.GONE);
            }
            break;
        // 发送
        case R.id.send_btn:
            // For example, a popup opened from position 3 replies to recentList entry 2. The first
            // six characters of that entry's "0" date and its "1" week id go to the server.
            HashMap<String, Object> recentMap = (HashMap<String, Object>) fragment.recentList.get(position - 1);
            String dateTime = ((String) recentMap.get(String.valueOf(0))).substring(0, 6);
            String weekId  = (String)recentMap.get(String.valueOf(1));

            String commentContent = fragment.commentPopup.comment.getText().toString().trim();
            // Input is trimmed first, so a reply of only spaces is refused with a toast and no
            // request is sent.
            if (!TextUtils.isEmpty(commentContent)) {
                // The position is saved on the fragment, in totalPages, before the request is
                // made.
                fragment.totalPages = position;
                fragment.serverDao.TeacherAnswerBabyLife(fragment.groupId, dateTime, weekId, commentContent, fragment.userId, fragment.session, fragment.detailListener);
            } else {
                Toast.makeText(fragment.getActivity(), "请填写回复信息", Toast.LENGTH_SHORT).show();
            }

            break;
        default:
            break;
        }

    }
}
