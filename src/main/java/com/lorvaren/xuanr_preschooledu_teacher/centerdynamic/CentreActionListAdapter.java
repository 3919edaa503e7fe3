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
 * Each entry needs at least nine strings: photo address at 0, id at 1, title 2, time 3, state 4,
 * count 5, description 6, status code 8.
 */
class CentreActionListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	final CentreActionFragment fragment;

	/**
	 * 设置数据
	 * 
	 * @param listData
	 */
	@SuppressWarnings("unchecked")
	public void setList(@SuppressWarnings("rawtypes") ArrayList listData) {
		if (listData == null) {
			return;
		}
		// ArrayList.clone makes a shallow copy, so later appends to the caller's list do not show
		// until setList runs again.
		fragment.listData = (ArrayList<List<String>>) listData.clone();
		this.notifyDataSetChanged();
	}

	/**
	 * 构造器，对inflater进行初始化
	 * 
	 * @param fragment
	 */
	CentreActionListAdapter(CentreActionFragment fragment) {
		this.fragment = fragment;

		inflater = LayoutInflater.from(fragment.getActivity());
	}

	/**
	 * @see BaseAdapter#getCount()
	 */
	public int getCount() {
		// Null data counts as an empty list.
		return fragment.listData == null ? 0 : fragment.listData.size();
	}

	/**
	 * @see BaseAdapter#getItem(int)
	 */
	public Object getItem(int position) {
		return fragment.listData.get(position);
	}

	/**
	 * @see BaseAdapter#getItemId(int)
	 */
	public long getItemId(int position) {
		// The position doubles as the row id, so ids change when rows are added or removed.
		return position;
	}

	/**
	 * @see BaseAdapter#getView(int, View, ViewGroup)
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		CentreActionListHolder holder = null;
		// Row views are inflated and looked up only once. Recycled rows reuse the holder stored in
		// the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.centreactionlist_item, null);
			holder = new CentreActionListHolder(fragment);
			holder.photoView = (ImageView) convertView
					.findViewById(R.id.centre_notice_photo);
			holder.statusView = (ImageView) convertView
					.findViewById(R.id.centre_notice_status);
			holder.unreadView = (ImageView) convertView
					.findViewById(R.id.centre_notice_unread);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.centre_notice_title);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.centre_notice_time);
			holder.stateText = (TextView) convertView
					.findViewById(R.id.centre_notice_state);
			holder.countText = (TextView) convertView
					.findViewById(R.id.centre_notice_count);
			holder.descText = (TextView) convertView
					.findViewById(R.id.centre_notice_desc);
			convertView.setTag(holder);
		} else {
			holder = (CentreActionListHolder) convertView.getTag();
		}
		List<String> listData = fragment.listData.get(position);
		ImageLoader.getInstance(fragment.getActivity()).displayImage(holder.photoView,
				listData.get(0));
		holder.titleText.setText(listData.get(2));
		holder.timeText.setText(TimeFormatter.getInstance().formatTime(listData.get(3)));
		holder.stateText.setText(listData.get(4));

		// The state text always uses the person_style colour.
		holder.stateText.setTextColor(fragment.getActivity().getResources()
				.getColor(R.color.person_style));

		// The count is shown after a slash, e.g. "5" becomes "/5".
		holder.countText.setText("/" + listData.get(5));
		holder.descText.setText(listData.get(6));

		System.out
				.println("======================================================="
						+ listData.get(8));
		// Only status codes "1" and "4" set a status icon.
		if ("1".equals(listData.get(8))) {
			holder.statusView.setImageDrawable(fragment.getResources()
					.getDrawable(R.drawable.ic_group_activity_normal));
		} else if ("4".equals(listData.get(8))) {
			holder.statusView.setImageDrawable(fragment.getResources()
					.getDrawable(R.drawable.ic_group_notice_colse));
		}

		// Read state comes from the local record keyed "A" plus the id. Any value other than "1"
		// shows the unread mark.
		String state = DbMessageDao.getInstance(fragment.getActivity())
				.getActivityMessagesByActivityID("A" + listData.get(1));
		// 判断该条消息是否已经阅读
		if ("1".equals(state)) {
			holder.unreadView.setVisibility(View.GONE);
		} else {
			holder.unreadView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
