package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.graphics.Bitmap;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_teacher.img.Bimp;
import com.lorvaren.xuanr_preschooledu_teacher.img.FileUtils;

import java.io.IOException;

class BitmapLoadRunnable implements Runnable {

	final AddBabyRecordActivity.GridAdapter adapter;

	BitmapLoadRunnable(AddBabyRecordActivity.GridAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void run() {
		// Bimp.max counts the paths already turned into bitmaps; the loop runs until it matches
		// drr's size.
		while (Bimp.max != Bimp.drr.size()) {
			try {
				String picPath = (String) Bimp.drr.get(Bimp.max);
				System.out.println(picPath);
				Bitmap bm = Bimp.revitionImageSize(picPath);
				Bimp.bmp.add(bm);
				// The file name without folder or extension is used as the save name, e.g.
				// "/sdcard/a/img01.jpg" gives "img01".
				String newStr = FileUtils.copyName(picPath);
				FileUtils.saveBitmap(bm, "" + newStr);
				// max is advanced only after the bitmap is saved; a path that can't be read is
				// taken out of drr instead, so the loop goes on to the next one.
				Bimp.max += 1;
				Message message = new Message();
				message.what = 1;
				adapter.handler.sendMessage(message);
			} catch (IOException e) {
				Bimp.drr.remove(Bimp.max);
				e.printStackTrace();
			}
		}
		// One more refresh is always sent, even when no path was pending.
		Message message = new Message();
		message.what = 1;
		adapter.handler.sendMessage(message);
	}

}
