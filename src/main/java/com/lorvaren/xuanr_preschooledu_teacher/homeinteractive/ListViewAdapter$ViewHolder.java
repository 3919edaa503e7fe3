package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.widget.NoScrollGridView;

/**
 * Holds the views of one inflated home_interactive_item row. owner is the adapter that created it.
 */
public final class ListViewAdapter$ViewHolder {
    public ListViewAdapter$ViewHolder(ListViewAdapter adapter)
    {
        super();
        owner = adapter;
    }

    final ListViewAdapter owner;
    public ImageView btnMoreDown;
    public ImageView btnMoreUp;
    public NoScrollGridView gridView;
    public ImageView imageView;
    public TextView tvContent;
    public TextView tvName;
    public ImageView homelife_dot;
}
