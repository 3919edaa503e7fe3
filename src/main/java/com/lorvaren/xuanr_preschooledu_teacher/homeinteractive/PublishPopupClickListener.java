/*
 * When a history row is tapped, builds a new reply popup whose ReplyClickListener remembers the
 * tapped list position. It shows the popup at the bottom centre of main_layout and then asks the
 * fragment to scheduleLoad.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.widget.PublishSelectPicPopupWindow;

/**
 * @Des 点击条目出现回复选择窗口的事件监听器
 */ 

class PublishPopupClickListener implements AdapterView.OnItemClickListener {

	final HomeLifeHistoryFragment fragment;

	PublishPopupClickListener(HomeLifeHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 实例化SelectPicPopupWindow
		fragment.commentPopup = new PublishSelectPicPopupWindow(
				fragment.getActivity(), new ReplyClickListener(fragment,
						position));
		// 显示窗口
		fragment.commentPopup.showAtLocation((View) fragment.getActivity()
				.findViewById(R.id.main_layout), Gravity.BOTTOM
				| Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
		fragment.scheduleLoad(fragment.getActivity());
	}
}
