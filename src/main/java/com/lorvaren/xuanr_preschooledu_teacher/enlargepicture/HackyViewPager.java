package com.lorvaren.xuanr_preschooledu_teacher.enlargepicture;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * ViewPager that logs and ignores the exceptions thrown while intercepting
 * touch events, treating such events as not intercepted.
 */
public class HackyViewPager extends ViewPager {

	/**
	 * Programmatic constructor; the AttributeSet constructor below is the one layout inflation
	 * uses.
	 */
	public HackyViewPager(Context context) {
		super(context);
	}

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only IllegalArgumentException and ArrayIndexOutOfBoundsException from the base class are
     * caught and logged; the gesture is then not intercepted, so child views keep receiving it.
     * Other exceptions still propagate.
     */
    @Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		try {
			return super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			Log.e("HackyViewPager", "hacky viewpager error1");

			return false;
		} catch (ArrayIndexOutOfBoundsException e) {
			Log.e("HackyViewPager", "hacky viewpager error2");

			return false;
		}
	}
}
