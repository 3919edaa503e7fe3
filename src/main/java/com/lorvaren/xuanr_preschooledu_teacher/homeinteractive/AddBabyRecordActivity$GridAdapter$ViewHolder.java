package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.widget.ImageView;

/**
 * Caches the image view of one grid cell; the adapter stores it as the cell's tag.
 */
public class AddBabyRecordActivity$GridAdapter$ViewHolder {

	public ImageView image;
	
	/** 嵌套类实例 */
	final AddBabyRecordActivity$GridAdapter owner;
	
	/** 对象构造 */
	public AddBabyRecordActivity$GridAdapter$ViewHolder(AddBabyRecordActivity$GridAdapter gridAdapter) {
		owner = gridAdapter;
	}
	
}
