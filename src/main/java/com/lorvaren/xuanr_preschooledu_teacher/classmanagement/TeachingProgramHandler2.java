/*
 * Groups a week's plan rows by day on the handler's thread. For 1001 it walks weekDayNames in
 * order, collects the dataRows whose column 2 matches each name, and stores each non-empty group
 * in weekPlans. For 1002 it shows the footer and empties the adapter. Only these two codes reach
 * showWeekPlans.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.os.Handler;
import android.os.Message;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

class TeachingProgramHandler2 extends Handler {

	final TeachingProgramFragment fragment;

	TeachingProgramHandler2(TeachingProgramFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			return;
		case 1002:
			// No plans this week: the day views and the previous week's rows go.
			this.fragment.listHeader.setVisibility(View.GONE);
			this.fragment.listFooter.setVisibility(View.VISIBLE);
			this.fragment.planAdapter.setList(new ArrayList());
			return;
		case 1001:
			this.fragment.listHeader.setVisibility(View.VISIBLE);
			this.fragment.listFooter.setVisibility(View.GONE);
			this.fragment.weekPlans.clear();
			for (int i = 0; i < this.fragment.weekDayNames.length; i++) {
				ArrayList list = new ArrayList();
				for (int j = 0; j < this.fragment.dataRows.size(); j++)
					if (this.fragment.weekDayNames[i]
							.equals(((List) this.fragment.dataRows.get(j))
									.get(2)))
						list.add((List) this.fragment.dataRows.get(j));
				// Days with no rows are skipped, and rows matching no name are dropped. This means
				// weekPlans indices need not match weekDayNames positions.
				if (list.size() != 0)
					this.fragment.weekPlans.add(list);
			}
		}
		this.fragment.showWeekPlans();
	}
}
