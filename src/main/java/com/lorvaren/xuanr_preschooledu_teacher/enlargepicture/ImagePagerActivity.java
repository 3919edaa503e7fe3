/*
 * Shows a list of image URLs as full-screen swipeable pages. onCreate reads the URLs and the start
 * index from the intent, builds one ImageDetailFragment per URL and hands them to a
 * FragmentTabAdapter on the HackyViewPager. It then registers a PagerChangeListener that receives
 * this activity, sets the "n/count" indicator and jumps to the start page. Tap and long-press
 * callbacks arrive through OnItemPagerClickListener. The long-press path ends in
 * saveCurrentPicture, which reads the bitmap back out of the current fragment's ImageView and
 * writes it to disk.
 */
package com.lorvaren.xuanr_preschooledu_teacher.enlargepicture;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.util.FragmentTabAdapter;
import com.lorvaren.xuanr_preschooledu_teacher.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures: pages over the URLs of the "image_urls" extra, starting at "image_index",
 * with "n/count" below. A tap on the picture closes the screen; a long press offers to save it.
 */
public class ImagePagerActivity extends FragmentActivity implements OnItemPagerClickListener {
	/**
	 * Page used by the indicator text and by saveCurrentPicture. It starts at "image_index", or 0
	 * when that extra is absent.
	 */
	int currentIndex;
	HackyViewPager pager;
	TextView pageText;
	/**
	 * Holds one fragment per URL, in URL order, so index i here is page i of the pager.
	 * saveCurrentPicture depends on that match.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private ArrayList<String> urls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);
		urls = (ArrayList<String>) getIntent().getSerializableExtra("image_urls");
		// A missing extra becomes an empty list, so the loop and the adapter still work. The pager
		// then has no pages and the indicator shows a count of 0.
		if (urls == null) {
			urls = new ArrayList<String>();
		}
		currentIndex = getIntent().getIntExtra("image_index", 0);
		pager = (HackyViewPager) findViewById(R.id.pager);
		pageText = (TextView) findViewById(R.id.indicator);
		for (String url : urls) {
			fragments.add(ImageDetailFragment.newInstance(url));
		}
		pager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments));
		pager.setOnPageChangeListener(new PagerChangeListener(this));
		// The indicator is 1-based. With image_index 2 and five URLs, the string is filled with 3
		// and 5.
		pageText.setText(getString(R.string.enlarge_pic_viewpager_title, currentIndex + 1,
				pager.getAdapter().getCount()));
		pager.setCurrentItem(currentIndex);
	}

	@Override
	public void onItemPagerClickListener() {
		finish();
	}

	@Override
	public void onItemLongPagerClickListener() {
		// The dialog has a single item, so any choice from the list saves the picture. The
		// negative button only closes the dialog.
		new AlertDialog.Builder(this)
				.setItems(new String[] { getString(R.string.enlarge_pic_save) },
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								saveCurrentPicture();
							}
						})
				.setNegativeButton(R.string.enlarge_pic_cancel, null).show();
	}

	/** Saves the picture shown as a JPEG in the storage's Pictures folder. */
	private void saveCurrentPicture() {
		if (!StorageUtils.hasExternalStorage()) {
			Toast.makeText(this, R.string.enlarge_pic_no_storage, Toast.LENGTH_SHORT).show();
			return;
		}
		// getView is null until the fragment has created its view. The null is carried into the
		// drawable check below and ends in the failure toast.
		View page = fragments.get(currentIndex).getView();
		Drawable drawable = page == null ? null : ((ImageView) page.findViewById(R.id.image)).getDrawable();
		// instanceof is also false for null. It therefore covers a missing page view, an ImageView
		// with no drawable yet, and a drawable that has no bitmap.
		if (!(drawable instanceof BitmapDrawable)) {
			Toast.makeText(this, R.string.enlarge_pic_save_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		// mkdirs' result is not checked. If the folder cannot be created, the FileOutputStream
		// below throws and the catch shows the failure toast.
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		// The name is "IMG_" plus the current time in milliseconds, so saves made at different
		// moments get different files.
		File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// JPEG quality 90 on compress's 0–100 scale.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			Toast.makeText(this, getString(R.string.enlarge_pic_saved, file.getAbsolutePath()),
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, R.string.enlarge_pic_save_failed, Toast.LENGTH_SHORT).show();
		} finally {
			// Runs on every path, so a stream left open by an exception thrown before the close
			// inside try is still released. Exceptions from close are ignored.
			if (out != null) {
				try {
					out.close();
				} catch (Exception ignored) {
				}
			}
		}
	}
}
