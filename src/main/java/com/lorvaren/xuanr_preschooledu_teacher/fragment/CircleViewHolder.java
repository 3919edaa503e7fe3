/*
 * Caches one circle row's avatar, icon, text and badge views; CircleAdapter stores it in the row's
 * tag so reused rows skip the lookups.
 */
package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.widget.ImageView;
import android.widget.TextView;

//圈子视图管理器
class CircleViewHolder
{
	
	final CircleAdapter owner;
    ImageView avatar;
    ImageView icon;
    TextView title;
    TextView subtitle;
    TextView badge;
    TextView summary;
    
    CircleViewHolder(CircleAdapter adapter)
    {
        super();
        owner = adapter;
    }
	
}
