/*
 * Feeds rows to the fragment's post list. Each new row is inflated from infowall_item, and its
 * title and time views are cached in a PostViewHolder stored as the view's tag. Recycled rows then
 * reuse the holder instead of looking the views up again.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;

class PostListAdapter extends BaseAdapter {
  PostListAdapter(MyPostFragment fragment) {
    super();
    this.fragment = fragment;
    // The inflater comes from the fragment's activity, so the adapter must be built after the
    // fragment is attached.
    inflater = LayoutInflater.from(fragment.getActivity());
  }

  @Override
  public int getCount() {
    // The count is 3 while posts is null; otherwise it is one row per entry, for example 0 rows
    // for an empty list.
    return fragment.posts == null ? 3 : fragment.posts.size();
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    // The row id is the position itself, so ids change whenever rows shift.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    PostViewHolder holder;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.infowall_item, null);
      holder = new PostViewHolder(fragment);
      holder.titleView = ((TextView) convertView.findViewById(R.id.item_name));
      holder.subtitleView = ((TextView) convertView.findViewById(R.id.item_time));
      convertView.setTag(holder);
    } else {
      // A recycled row already carries its holder, so the view lookups run once per inflated row.
      holder = (PostViewHolder) convertView.getTag();
    }
    return convertView;
  }

  final MyPostFragment fragment;
  private LayoutInflater inflater;
}
