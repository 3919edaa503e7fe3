/*
 * Caches the views of one home row: the cover, five avatar thumbnails, the badge, the title and
 * the subtitle. HomeAdapter creates it once per inflated row and stores it in the row's tag.
 */
package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.widget.ImageView;
import android.widget.TextView;

//首页视图管理器
final class HomeViewHolder 
{
	final HomeFragment owner;
    public ImageView cover;
    public ImageView thumbnail1;
    public ImageView thumbnail2;
    public ImageView thumbnail3;
    public ImageView thumbnail4;
    public ImageView thumbnail5;
    public ImageView badge;
    public TextView title;
    public TextView subtitle;
    
    HomeViewHolder(HomeFragment fragment)
    {
        super();
        owner = fragment;
    }
}
