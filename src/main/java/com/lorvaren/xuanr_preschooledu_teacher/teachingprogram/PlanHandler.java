package com.lorvaren.xuanr_preschooledu_teacher.teachingprogram;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

class PlanHandler extends Handler
{
	final PreTeachingProgramFragment fragment;

	PlanHandler(PreTeachingProgramFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// 1002 swaps the list for the empty view. 1001 shows its list (msg.obj) and refreshes it. These
		// codes match PlanRequestListener.
		switch (msg.what) {
		case 1002:
			this.fragment.emptyView.setVisibility(View.VISIBLE);
			this.fragment.planListView.setVisibility(View.GONE);
			break;
		case 1001:
			fragment.planList = (ArrayList) msg.obj;
			this.fragment.planListView.setVisibility(View.VISIBLE);
			this.fragment.emptyView.setVisibility(View.GONE);
			fragment.planAdapter.notifyDataSetChanged();
			break;
		}
	}
}
