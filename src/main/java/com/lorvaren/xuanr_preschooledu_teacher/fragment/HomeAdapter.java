/*
 * Shows the home screen's entries from homeItems, while the parallel homeArray gives each row's
 * slot in the counts array of 0/1 flags. Each row view is inflated once and reused through a
 * HomeViewHolder stored in the view's tag. Each bind fills in the cover, title and subtitle from
 * the entry, sets five random avatar thumbnails, and shows the badge only when the row's slot flag
 * is 1.
 */
package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;

import java.util.List;

class HomeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	final HomeFragment owner;

	HomeAdapter(HomeFragment owner) {

		super();
		this.owner = owner;
		inflater = LayoutInflater.from(owner.getActivity());
	}

	@Override
	public int getCount() {

		 // homeItems must be non-null before the list first asks for its count.
		 return owner.homeItems.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	// 绘制view的
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		HomeViewHolder holder;

		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_home, null);
			holder = new HomeViewHolder(owner);
			holder.cover = (ImageView) convertView.findViewById(R.id.cover);
			holder.badge = (ImageView) convertView.findViewById(R.id.item_badge_img);
			holder.thumbnail1 = (ImageView) convertView.findViewById(R.id.avatar1);
			holder.thumbnail2 = (ImageView) convertView.findViewById(R.id.avatar2);
			holder.thumbnail3 = (ImageView) convertView.findViewById(R.id.avatar3);
			holder.thumbnail4 = (ImageView) convertView.findViewById(R.id.avatar4);
			holder.thumbnail5 = (ImageView) convertView.findViewById(R.id.avatar5);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.subtitle = (TextView) convertView.findViewById(R.id.item_subtitle);
			convertView.setTag(holder);
		} else
		{
			holder = (HomeViewHolder) convertView.getTag();
		}

		// Entry positions: 0 cover drawable resource id, 1 title, 2 subtitle.
		holder.cover.setImageResource((Integer) ((List) owner.homeItems.get(position)).get(0));
		holder.title.setText((String) ((List) owner.homeItems.get(position)).get(1));
		holder.subtitle.setText((String) ((List) owner.homeItems.get(position)).get(2));

		// Math.random() * 11 truncates to 0..10, so bannerIconIds needs at least 11 ids; every
		// redraw picks fresh icons.
		holder.thumbnail1.setImageResource(owner.bannerIconIds[(int) (Math.random() * 11)]);
		holder.thumbnail2.setImageResource(owner.bannerIconIds[(int) (Math.random() * 11)]);
		holder.thumbnail3.setImageResource(owner.bannerIconIds[(int) (Math.random() * 11)]);
		holder.thumbnail4.setImageResource(owner.bannerIconIds[(int) (Math.random() * 11)]);
		holder.thumbnail5.setImageResource(owner.bannerIconIds[(int) (Math.random() * 11)]);

		// homeArray keeps each row's slot through drags, so the badge follows the entry rather
		// than the position. A row holding slot 4 shows its badge when counts[4] is 1.
		if (owner.counts[((Integer) owner.homeArray.get(position)).intValue()] == 1)
		{
			holder.badge.setVisibility(View.VISIBLE);
		} else
		{
			holder.badge.setVisibility(View.GONE);
		}

		return convertView;

	}

}
