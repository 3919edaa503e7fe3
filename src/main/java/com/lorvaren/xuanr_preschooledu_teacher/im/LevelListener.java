/*
 * Callback for receiving a changed level as an integer.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

public interface LevelListener {
	public void onLevelChanged(int level);
}
