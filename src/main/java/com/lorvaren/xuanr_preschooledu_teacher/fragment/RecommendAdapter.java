package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.entities.PushMessage;
import com.lorvaren.xuanr_preschooledu_teacher.util.TimeFormatter;

class RecommendAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	final RecommendFragment fragment;

	RecommendAdapter(RecommendFragment frag) {
		fragment = frag;
		inflater = LayoutInflater.from(fragment.getActivity());
	}

	@Override
	public int getCount() {
		if (fragment.recommendMessages == null) {
			return 0;
		}
		return fragment.recommendMessages.size();
	}

	@Override
	public Object getItem(int id) {
		return null;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int id, View convertview, ViewGroup arg2) {
		RecommendViewHolder holder;
		if (convertview == null) {
			convertview = inflater.inflate(
					R.layout.cmd_recommendcenter_reveiver_layout, null);

			holder = new RecommendViewHolder(fragment);
			holder.unreadDot = (ImageView) convertview
					.findViewById(R.id.unreadDot);
			holder.titleView = (TextView) convertview
					.findViewById(R.id.titleText);
			holder.subtitleView = (TextView) convertview
					.findViewById(R.id.subtitleText);
			holder.summaryView = (TextView) convertview
					.findViewById(R.id.summaryText);
			holder.timeView = (TextView) convertview
					.findViewById(R.id.timeText);
			convertview.setTag(holder);
		} else {
			holder = (RecommendViewHolder) convertview.getTag();
		}
		PushMessage message = (PushMessage) fragment.recommendMessages.get(id);
		String[] messages = message.imgurl.split("\\$\\$");
		// the fields are separated by "$$"; fewer than four means a malformed message
		if (messages.length >= 4) {
			holder.titleView.setText(messages[0]);
			holder.subtitleView.setText(messages[1]);
			holder.timeView.setText(TimeFormatter.formatTime(messages[2]));
			holder.summaryView.setText(messages[3]);
		} else {
			holder.titleView.setText("消息错误！");
			holder.subtitleView.setText("消息错误！");
			holder.summaryView.setText("消息错误！");
			holder.timeView.setText("消息错误！");
		}

		if ("0".equals(message.state)) {
			holder.unreadDot.setVisibility(View.VISIBLE);
		} else {
			holder.unreadDot.setVisibility(View.GONE);
		}
		return convertview;
	}

}
