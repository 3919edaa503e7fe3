/*
 * Reads the device's images from the media store and groups them by album.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取手机相册：按相册（bucket）分组的图片列表，来自系统的媒体库
 */
public class ImageManager {
	private static ImageManager instance;
	private ContentResolver resolver;
	private List<ImageBucket> buckets;

	/**
	 * Created on first use. The method is synchronized, so concurrent callers share a single
	 * instance.
	 */
	public static synchronized ImageManager getInstance() {
		if (instance == null) {
			instance = new ImageManager();
		}
		return instance;
	}

	/**
	 * Must be called before getImageList, which queries through this resolver.
	 */
	public void init(Context context) {
		resolver = context.getContentResolver();
	}

	/**
	 * 相册列表，每个相册含其中的图片；refresh 为 false 时用上次读到的结果
	 */
	public List<ImageBucket> getImageList(boolean refresh) {
		if (buckets != null && !refresh) {
			return buckets;
		}
		Map<String, String> thumbnails = new HashMap<String, String>();
		// First query: maps each image id to its thumbnail path.
		Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA },
				null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				thumbnails.put(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}
		// Second query: newest images first, grouped by album name. LinkedHashMap keeps albums in
		// order of first appearance, so the album holding the newest image comes first.
		Map<String, ImageBucket> byName = new LinkedHashMap<String, ImageBucket>();
		cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
						MediaStore.Images.Media.DATA },
				null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String bucketName = cursor.getString(1);
				ImageBucket bucket = byName.get(bucketName);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = bucketName;
					bucket.imageList = new ArrayList<ImageItem>();
					byName.put(bucketName, bucket);
				}
				ImageItem item = new ImageItem();
				item.imageId = cursor.getString(0);
				item.imagePath = cursor.getString(2);
				// Null when the image has no thumbnail row; the adapters then fall back to
				// imagePath.
				item.thumbnailPath = thumbnails.get(item.imageId);
				bucket.imageList.add(item);
				bucket.count++;
			}
			cursor.close();
		}
		// Cached, so later calls with refresh false return this list without querying again.
		buckets = new ArrayList<ImageBucket>(byName.values());
		return buckets;
	}
}
