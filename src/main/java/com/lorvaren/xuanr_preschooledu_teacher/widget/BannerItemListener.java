package com.lorvaren.xuanr_preschooledu_teacher.widget;

/**
 * position is the index given to BannerItemClickListener when it was created.
 */
public interface BannerItemListener{
	/**
	 * Called when a banner item is clicked.
	 */
	void onItemClick(int position);		
}
