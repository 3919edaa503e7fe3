/*
 * Decodes every path in Bimp.drr from index Bimp.max onward. Each decoded bitmap is appended to
 * Bimp.bmp, and a JPEG copy is saved through FileUtils. Bimp.max counts decoded entries, so bmp[i]
 * always matches drr[i].
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.graphics.Bitmap;
import android.os.Message;

import java.io.IOException;

/**
 * 把 Bimp.drr 中还没有解码的图片（从 Bimp.max 开始）缩小解码，加入 Bimp.bmp，
 * 并存一份压缩的JPEG副本到 FileUtils.SDPATH，发表时上传的就是这份副本
 */
class BitmapLoadTask implements Runnable {
	final PublishedActivity.GridAdapter adapter;

	BitmapLoadTask(PublishedActivity.GridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		// 两次刷新的线程可能同时在跑，一次只让一个解码，免得同一张图片加两遍
		synchronized (Bimp.class) {
			load();
		}
	}

	private void load() {
		while (Bimp.max < Bimp.drr.size()) {
			String path = Bimp.drr.get(Bimp.max);
			try {
				Bitmap bm = Bimp.revitionImageSize(path);
				if (bm == null) {
					throw new IOException("not a picture: " + path);
				}
				Bimp.bmp.add(bm);
				// "/sdcard/DCIM/1700.jpg" 的副本是 SDPATH + "1700.JPEG"
				String name = FileUtils.copyName(path);
				FileUtils.saveBitmap(bm, name);
			} catch (IOException e) {
				// 读不出的图片从列表中去掉，不然这里会一直重试
				e.printStackTrace();
				// The path is removed instead of advancing max, which keeps drr and bmp aligned;
				// the same index is then tried with the next path.
				Bimp.drr.remove(Bimp.max);
				continue;
			}
			Bimp.max += 1;
			Message message = new Message();
			message.what = 1;
			adapter.handler.sendMessage(message);
		}
		// Sent even when nothing was pending, so the grid refreshes at least once.
		Message message = new Message();
		message.what = 1;
		adapter.handler.sendMessage(message);
	}
}
