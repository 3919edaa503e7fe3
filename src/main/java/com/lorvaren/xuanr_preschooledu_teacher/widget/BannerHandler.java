/*
 * Moves the banner's pager to whatever index currentItem holds when the message arrives, and
 * ignores the message contents.
 */
package com.lorvaren.xuanr_preschooledu_teacher.widget;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler{
	
	final BannerView banner;
	
	BannerHandler(BannerView banner) {
		super();
		this.banner = banner;
	}

	@Override
	public void handleMessage(Message msg) {
		banner.viewPager.setCurrentItem(banner.currentItem);
	}
}
