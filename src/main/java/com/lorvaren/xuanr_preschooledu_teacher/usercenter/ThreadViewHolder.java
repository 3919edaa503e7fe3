/*
 * Holds the avatar image and the title and time text views of one thread row, so the adapter
 * reuses them across recycled rows.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.widget.ImageView;
import android.widget.TextView;

final class ThreadViewHolder {
  ThreadViewHolder(MyThreadFragment fragment) {
    this.fragment = fragment;
  }

  public ImageView avatarView;
  public TextView titleView;
  public TextView subtitleView;

  final MyThreadFragment fragment;
}
