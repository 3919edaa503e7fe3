/*
 * Callback that receives a new message count as an int.
 */
package com.lorvaren.xuanr_preschooledu_teacher.fragment;

public interface MessageNumChangeListener {

	void onMessageNumChangeListener(int newNum);

}
