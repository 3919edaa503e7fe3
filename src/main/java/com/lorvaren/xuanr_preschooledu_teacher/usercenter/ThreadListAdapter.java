/*
 * Feeds rows to the fragment's thread list. Each new row is inflated from my_thread_item, and its
 * title, time and avatar views are cached in a ThreadViewHolder kept as the view's tag. Recycled
 * rows reuse that holder instead of repeating the lookups.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;

class ThreadListAdapter extends BaseAdapter {
  ThreadListAdapter(MyThreadFragment fragment) {
    super();
    this.fragment = fragment;
    // The inflater needs the fragment's activity, so the adapter must be created after the
    // fragment is attached.
    inflater = LayoutInflater.from(fragment.getActivity());
  }

  @Override
  public int getCount() {
    // The count is 3 while items is null; otherwise it is one row per item, for example 5 rows for
    // 5 items.
    return fragment.items == null ? 3 : fragment.items.size();
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    // The row id equals the position, so ids are not stable when the data changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ThreadViewHolder holder;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.my_thread_item, null);
      holder = new ThreadViewHolder(fragment);
      holder.titleView = ((TextView) convertView.findViewById(R.id.item_name));
      holder.subtitleView = ((TextView) convertView.findViewById(R.id.item_time));
      // The avatar view is cached along with the two text views, unlike the post rows.
      holder.avatarView = ((ImageView) convertView.findViewById(R.id.avatarView));
      convertView.setTag(holder);
    } else {
      holder = (ThreadViewHolder) convertView.getTag();
    }
    return convertView;
  }

  final MyThreadFragment fragment;
  private LayoutInflater inflater;
}
