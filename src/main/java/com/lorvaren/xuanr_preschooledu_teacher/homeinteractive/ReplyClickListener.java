/*
 * Handles the buttons of the reply popup for one history row. Send reads the row's map from
 * historyList, checks the typed text and posts a teacher reply. The face button hides the keyboard
 * and toggles the face panel, and a tap on the text field hides that panel. The row position is
 * fixed when PublishPopupClickListener creates this listener.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.view.View;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.R;

import java.util.HashMap;

/**
 * @Des 为OnClickListener接口定义了一个监听类 
 * 实现了接口中的方法onClick
 * 在onClick()中可根据点击按钮的不同做出不同的响应
 */

class ReplyClickListener implements View.OnClickListener {

    private int position;
    final HomeLifeHistoryFragment fragment;

    public ReplyClickListener(HomeLifeHistoryFragment fragment,int position) {
        this.fragment = fragment;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.send_btn:
            // position is a list position, so position - 1 gives the historyList index: tapping
            // position 1 reads the first row.
            HashMap<Object, Object> replyMap = (HashMap<Object, Object>) fragment.historyList
                    .get(position - 1);
            // The first six characters of the row's key "0" date string become bussNumber, and the
            // key "1" value, shown as the week by the adapter, is sent as sign.
            String bussNumber = ((String) replyMap.get(String
                    .valueOf(0))).substring(0, 6);
            String sign = (String) replyMap.get(String.valueOf(1));
            String content = fragment.commentPopup.comment.getText().toString().trim();
            if ("".equals(content) || content == null) {
                Toast.makeText(fragment.getActivity(), "请填写回复信息", Toast.LENGTH_SHORT).show();
            } else {
                // totalPages is reused to hold the replied row's position, so the history handler
                // can select the row above it after reloading.
                fragment.totalPages = position;
                fragment.serverDao.TeacherAnswerBabyLife(fragment.groupId,
                        bussNumber, sign, content, fragment.userId, fragment.session,
                        fragment.detailListener);
            }
            break;
        case R.id.face_btn:
            //点击表情按钮时，隐藏键盘并切换表情布局
            fragment.hideKeyboard();
            if (fragment.commentPopup.chat_face_container.getVisibility() == View.GONE) {
                fragment.commentPopup.chat_face_container.setVisibility(View.VISIBLE);
            } else {
                fragment.commentPopup.chat_face_container.setVisibility(View.GONE);
            }
           
            break;
        case R.id.comment:
            //点击输入框时，隐藏表情布局
            if (fragment.commentPopup.chat_face_container.getVisibility() == View.VISIBLE) {
               fragment.commentPopup.chat_face_container.setVisibility(View.GONE);
            } 
            break;
        
        }
    }

}
