/*
 * Holds the title and time text views of one post row, so the adapter can reach them without new
 * lookups.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.widget.TextView;

final class PostViewHolder {
  PostViewHolder(MyPostFragment fragment) {
    this.fragment = fragment;
  }

  public TextView titleView;
  public TextView subtitleView;

  final MyPostFragment fragment;
}
