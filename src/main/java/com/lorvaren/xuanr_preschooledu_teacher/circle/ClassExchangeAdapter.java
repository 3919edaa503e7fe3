/*
 * Binds the class circle's topic maps to rows. setData swaps in the list, and a null becomes an
 * empty list. getView fills each row from its map: it shows the dot when
 * activity.containsImageUrl(id) is true, shows up to three pictures, sets the counters and wires
 * the praise button. praise changes the map in place and redraws before the request goes out
 * through the activity's serverDao. Because of that order, the counter changes without waiting for
 * the reply.
 */
package com.lorvaren.xuanr_preschooledu_teacher.circle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader;
import com.lorvaren.xuanr_preschooledu_teacher.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 班级圈的话题列表。每条话题（SUCCESSFULINFO 的一项）：id, pic 头像, name, time, content（含表情编码）,
 * subjectpic 图片地址列表, goodnums 赞数, zanflag 是否赞过("Y"), innums 评论数。
 * 未读的话题（推送记录中有它的id）显示“新”；点“赞”即点赞
 */
class ClassExchangeAdapter extends BaseAdapter {
	final ClassExchangeActivity activity;
	private List items = new ArrayList();
	private LayoutInflater inflater;

	ClassExchangeAdapter(ClassExchangeActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	void setData(List data) {
		// The caller's list is kept, not copied, so later changes to it appear on the next
		// notifyDataSetChanged.
		items = data == null ? new ArrayList() : data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// No holder is used, so every findViewById below runs again on each bind of a recycled
			// row.
			convertView = inflater.inflate(R.layout.classexchange_item, parent, false);
		}
		final Map item = (Map) items.get(position);
		ImageLoader.getInstance(activity).display(convertView.findViewById(R.id.exchange_headimg), (String) item.get("pic"));
		((TextView) convertView.findViewById(R.id.exchange_name)).setText((String) item.get("name"));
		((TextView) convertView.findViewById(R.id.exchange_time)).setText(TimeFormatter.formatTime((String) item.get("time")));
		TextView content = (TextView) convertView.findViewById(R.id.exchange_content);
		// String.valueOf turns a missing content value into the text "null" instead of throwing.
		content.setText(activity.applyFaceSpans(content, String.valueOf(item.get("content"))));
		String id = (String) item.get("id");
		// The dot is visible only when the topic has an id and the activity's containsImageUrl
		// finds it. Otherwise it is set to GONE, which also clears the state a recycled row
		// carries.
		convertView.findViewById(R.id.exchange_dot).setVisibility(
				id != null && activity.containsImageUrl(id) ? View.VISIBLE : View.GONE);

		List pictures = (List) item.get("subjectpic");
		int[] pictureIds = { R.id.item_img1, R.id.item_img2, R.id.item_img3 };
		// There are three slots. With five addresses only the first three show; with one address,
		// slots two and three are hidden. Hiding a slot resets it, because a recycled row keeps
		// its earlier visibility.
		for (int i = 0; i < pictureIds.length; i++) {
			ImageView picture = (ImageView) convertView.findViewById(pictureIds[i]);
			if (pictures != null && i < pictures.size()) {
				picture.setVisibility(View.VISIBLE);
				ImageLoader.getInstance(activity).display(picture, (String) pictures.get(i));
			} else {
				picture.setVisibility(View.GONE);
			}
		}

		// A count of "0" shows the label string instead of a number, while "3" shows 3. The icon
		// switches to the selected image only when zanflag is "Y".
		boolean praised = "Y".equals(item.get("zanflag"));
		((TextView) convertView.findViewById(R.id.exchange_transmit_num)).setText(
				"0".equals(item.get("goodnums")) ? activity.getString(R.string.circle_praise) : String.valueOf(item.get("goodnums")));
		((ImageView) convertView.findViewById(R.id.exchange_transmit_img)).setImageResource(
				praised ? R.drawable.icon_transmit_select : R.drawable.tip);
		((TextView) convertView.findViewById(R.id.exchange_comment_num)).setText(
				"0".equals(item.get("innums")) ? activity.getString(R.string.circle_comment) : String.valueOf(item.get("innums")));
		// A new listener is set on every bind, so a recycled row praises the map it now shows, not
		// the one it was first built for.
		convertView.findViewById(R.id.exchange_transmit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				praise(item);
			}
		});
		return convertView;
	}

	/** 点赞：界面上立即加一，再发请求；已赞过的只提示 */
	private void praise(Map item) {
		if ("Y".equals(item.get("zanflag"))) {
			android.widget.Toast.makeText(activity, "已经点过赞", android.widget.Toast.LENGTH_SHORT).show();
			return;
		}
		item.put("zanflag", "Y");
		// goodnums is parsed as a decimal integer and stored back as a string, so "4" becomes "5".
		item.put("goodnums", String.valueOf(Integer.parseInt(String.valueOf(item.get("goodnums"))) + 1));
		notifyDataSetChanged();
		// The request is sent after the redraw, so the row already shows the new count while the
		// request is in flight. The reply goes to activity.requestListener.
		activity.serverDao.ParentSomePraise((String) item.get("id"), activity.userId, activity.session,
				activity.requestListener);
	}
}
