package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader;
import com.lorvaren.xuanr_preschooledu_teacher.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 园所公告列表适配器。Each row needs at least four strings: picture address at 0, id at 1, title 2,
 * time 3.
 */
class CentreNoticeListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	final CentreNoticeFragment fragment;
	private List<List<String>> notices;

	CentreNoticeListAdapter(CentreNoticeFragment fragment) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(fragment.getActivity());
	}

	/**
	 * A null list keeps the rows shown. Otherwise the rows are copied, so rows appended to the
	 * caller's list later appear only after the next setList.
	 */
	public void setList(List<List<String>> list) {
		if (list == null) {
			return;
		}
		notices = new ArrayList<List<String>>(list);
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return notices == null ? 0 : notices.size();
	}

	public Object getItem(int position) {
		return notices.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CentreNoticeListHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.centrenoticelist_item, null);
			holder = new CentreNoticeListHolder(fragment);
			holder.photoView = (ImageView) convertView.findViewById(R.id.iv_center_state_notice_item_image);
			holder.unreadView = (ImageView) convertView.findViewById(R.id.item_dot);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_center_state_notice_item_title);
			holder.timeText = (TextView) convertView.findViewById(R.id.notice_time);
			convertView.setTag(holder);
		} else {
			holder = (CentreNoticeListHolder) convertView.getTag();
		}
		List<String> notice = notices.get(position);
		ImageLoader.getInstance(fragment.getActivity()).displayImage(holder.photoView, notice.get(0));
		holder.titleText.setText(notice.get(2));
		holder.timeText.setText(TimeFormatter.getInstance().formatTime(notice.get(3)));
		// Read state comes from the local record keyed "N" plus the id, which the list listener
		// inserts; any value other than "1" shows the unread mark.
		String state = DbMessageDao.getInstance(fragment.getActivity())
				.getActivityMessagesByActivityID("N" + notice.get(1));
		if ("1".equals(state)) {
			holder.unreadView.setVisibility(View.GONE);
		} else {
			holder.unreadView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
