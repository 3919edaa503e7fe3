/*
 * Advances the banner's current index by one, wrapping to zero after the last item, and posts a
 * message so the banner's handler moves the pager.
 */
package com.lorvaren.xuanr_preschooledu_teacher.widget;

/**
 * Auto scroll task
 */
class BannerAutoScrollTask implements Runnable {
	final BannerView banner;

	BannerAutoScrollTask(BannerView banner) {
		this.banner = banner;
	}

	@Override
	public void run() {
		synchronized (banner.viewPager) {
			banner.currentItem = (banner.currentItem + 1) % banner.bannerItems.size();
			banner.handler.obtainMessage().sendToTarget();
		}
	}
}
