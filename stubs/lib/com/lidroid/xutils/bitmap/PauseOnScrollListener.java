/* Stand-in for the xUtils library's list scroll listener that pauses bitmap loading while a
 * list scrolls, written from this app's calls. */
package com.lidroid.xutils.bitmap;

import android.widget.AbsListView;

import com.lidroid.xutils.BitmapUtils;

public class PauseOnScrollListener implements AbsListView.OnScrollListener {
	private final BitmapUtils loader;
	private final boolean pauseOnScroll;
	private final boolean pauseOnFling;

	public PauseOnScrollListener(BitmapUtils loader, boolean pauseOnScroll, boolean pauseOnFling) {
		this.loader = loader;
		this.pauseOnScroll = pauseOnScroll;
		this.pauseOnFling = pauseOnFling;
	}

	public void onScrollStateChanged(AbsListView view, int state) {
		if ((state == SCROLL_STATE_TOUCH_SCROLL && pauseOnScroll) || (state == SCROLL_STATE_FLING && pauseOnFling)) {
			loader.pause();
		} else {
			loader.resume();
		}
	}

	public void onScroll(AbsListView view, int first, int visible, int total) {
	}
}
