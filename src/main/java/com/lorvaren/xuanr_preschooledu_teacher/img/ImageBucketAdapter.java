/*
 * Lists the albums that ImageManager found, one row per album. Each row shows the album's name,
 * its count and a preview of its first image.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader;

import java.util.List;

/**
 * 相册列表：每格显示相册的第一张图片、相册名和图片数
 */
class ImageBucketAdapter extends BaseAdapter {
	final TestPicActivity activity;
	private List buckets;

	ImageBucketAdapter(TestPicActivity activity, List buckets) {
		this.activity = activity;
		this.buckets = buckets;
	}

	@Override
	public int getCount() {
		// A null album list shows as empty.
		return buckets == null ? 0 : buckets.size();
	}

	@Override
	public Object getItem(int position) {
		return buckets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// An inflated row is reused when the list passes it back in convertView.
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_image_bucket, parent, false);
		}
		ImageBucket bucket = (ImageBucket) buckets.get(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.image);
		((TextView) convertView.findViewById(R.id.name)).setText(bucket.bucketName);
		((TextView) convertView.findViewById(R.id.count)).setText(String.valueOf(bucket.count));
		if (bucket.imageList != null && bucket.imageList.size() > 0) {
			ImageItem first = bucket.imageList.get(0);
			// The thumbnail is used when the media store has one; otherwise the full image path is
			// used.
			ImageLoader.getInstance(activity).displayImage(image,
					first.thumbnailPath != null ? first.thumbnailPath : first.imagePath);
		} else {
			// An album with no images shows the shared TestPicActivity.bimap.
			image.setImageBitmap(TestPicActivity.bimap);
		}
		return convertView;
	}
}
