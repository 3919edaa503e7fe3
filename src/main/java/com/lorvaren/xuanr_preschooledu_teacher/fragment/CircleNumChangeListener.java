/*
 * Callback that is given the number of stored circle messages by CircleHandler.
 */
package com.lorvaren.xuanr_preschooledu_teacher.fragment;

//圈子数目变化监听器
public abstract interface CircleNumChangeListener
{
	
    public abstract void onCircleNumChangeListener(int count);
}
