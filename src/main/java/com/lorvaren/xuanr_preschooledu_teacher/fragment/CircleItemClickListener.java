/*
 * Opens ClassExchangeActivity for the tapped circle, passing its id (position 5) as "circleid" and
 * its name (position 1) as "circleName".
 */
package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_teacher.circle.ClassExchangeActivity;

import java.util.List;

// 圈子条目点击监听
class CircleItemClickListener implements AdapterView.OnItemClickListener {

	final CircleFragment owner;

	CircleItemClickListener(CircleFragment fragment) {

		this.owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {

		Intent intent = new Intent(owner.getActivity(), ClassExchangeActivity.class);
		// The list position runs one ahead of messages, so tapping position 1 reads entry 0.
		intent.putExtra("circleid", (String) ((List) owner.messages.get(index - 1)).get(5));
		intent.putExtra("circleName", (String) ((List) owner.messages.get(index - 1)).get(1));
		owner.startActivity(intent);

	}

}
