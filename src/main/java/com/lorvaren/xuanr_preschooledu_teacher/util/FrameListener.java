package com.lorvaren.xuanr_preschooledu_teacher.util;

/**
 * Told when an AnimatedGifDrawable moves to its next frame, so the view showing it redraws.
 */
public interface FrameListener {
	void onFrameChanged();
}
