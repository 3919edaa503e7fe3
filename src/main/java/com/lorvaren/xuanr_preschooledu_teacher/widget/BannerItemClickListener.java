/*
 * Passes a click on one banner page to the banner's item listener, using the page position fixed
 * when this listener was built.
 */
package com.lorvaren.xuanr_preschooledu_teacher.widget;

import android.view.View;

class BannerItemClickListener implements View.OnClickListener {
	final BannerView banner;
	private final int position;

	BannerItemClickListener(BannerView banner, int position) {
		this.banner = banner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		banner.itemListener.onItemClick(position);
	}
}
