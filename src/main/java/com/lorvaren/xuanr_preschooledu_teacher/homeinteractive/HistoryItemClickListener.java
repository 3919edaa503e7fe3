package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.util.ParcelableMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final HistoryBabyRecordActivity activity;

	HistoryItemClickListener(HistoryBabyRecordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, HistoryBabyRecordDetailActivity.class);
		HashMap<String, Object> map = new HashMap<String, Object>();
		// position - 1 maps the list position to the records index. The baby id, year_month and
		// week_no go to the detail screen inside a ParcelableMap.
		map.put("BabyID", ((List) activity.records.get(position - 1)).get(0));
		map.put("year_month", ((List) activity.records.get(position - 1)).get(1));
		map.put("week_no", ((List) activity.records.get(position - 1)).get(2));
		ParcelableMap holder = new ParcelableMap(map);
		intent.putExtra("babyrecord", holder);
		intent.putExtra("CLASSID", activity.classId);
		activity.startActivity(intent);
		// The badge key is the one the adapter shows the badge by; a loaded key has its type-"15"
		// message deleted.
		String recordId = HistoryBabyRecordActivity.recordKey((List) activity.records.get(position - 1));
		if (activity.isLoaded(recordId)) {
			DbMessageDao.getInstance(activity).deleteMessageByTypeAndImageUrl("15", recordId);
		}
	}

}
