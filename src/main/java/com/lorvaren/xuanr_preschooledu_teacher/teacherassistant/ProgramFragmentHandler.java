/*
 * Applies the result of a plan list request to the fragment's views. Message 1001 shows the
 * content, rebuilds groupedPlans from planList and calls refreshDayViews; 1002 shows the empty
 * view instead.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class ProgramFragmentHandler extends Handler {
	ProgramFragmentHandler(TeachingProgramFragment teachingprogramfragment) {
		fragment = teachingprogramfragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			fragment.contentView.setVisibility(View.VISIBLE);
			fragment.emptyView.setVisibility(View.GONE);
			fragment.groupedPlans.clear();
			// Groups follow the weekdayNames order and only days with plans are kept, so plans on
			// Tuesday and Friday give two groups, Tuesday's first.
			for (int i = 0; i < fragment.weekdayNames.length; i++) {
				ArrayList items = new ArrayList();
				for (int j = 0; j < fragment.planList.size(); j++) {
					// Index 2 of each plan row holds the weekday name it is matched on.
					if (fragment.weekdayNames[i].equals(((List) fragment.planList.get(j)).get(2)))
						items.add((List) fragment.planList.get(j));
				}
				if (items.size() != 0)
					fragment.groupedPlans.add(items);
			}
			fragment.refreshDayViews();
			break;
		case 1002:
			fragment.contentView.setVisibility(View.GONE);
			fragment.emptyView.setVisibility(View.VISIBLE);
			break;
		}
	}

	final TeachingProgramFragment fragment;
}
