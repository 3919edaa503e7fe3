/*
 * Callback that is given a new announcement count as an int.
 */
package com.lorvaren.xuanr_preschooledu_teacher.fragment;

//公告数目变化监听器
public abstract interface AnnouncementNumChangeListener {

	public abstract void onAnnouncementNumChangeListener(int num);

}
