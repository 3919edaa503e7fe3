/*
 * Shows the pictures held in Bimp full screen, one per ViewPager page, with save, delete and exit
 * buttons. onCreate copies Bimp's bitmaps, paths and limit into its own fields, so edits here
 * leave the shared lists unchanged. It then wraps each bitmap in an ImageView and opens on the
 * page given by the "ID" extra. The button and page-change listeners act on this activity's
 * fields.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvaren.xuanr_preschooledu_teacher.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends Activity{
	RelativeLayout rootLayout;
	ViewPager viewPager;
	ArrayList<ImageView> views = null;
	PhotoPagerAdapter pagerAdapter;
	int position;
	/**
	 * Per-screen copies of Bimp's lists; del starts empty.
	 */
	public List<Bitmap> bmp = new ArrayList<Bitmap>();
	public List<String> drr = new ArrayList<String>();
	public List<String> del = new ArrayList<String>();
	public int max;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);

		rootLayout = (RelativeLayout)findViewById(R.id.rootlayout);
		// Translucent black (ARGB alpha 0x70) behind the pages.
		rootLayout.setBackgroundColor(0x70000000);
		// Elements are copied one by one into new lists, so removing items here does not shrink
		// Bimp.bmp or Bimp.drr.
		for (int i = 0; i < Bimp.bmp.size();i++){
			bmp.add(Bimp.bmp.get(i));
		}
		for (int i = 0; i < Bimp.drr.size();i++){
			drr.add(Bimp.drr.get(i));
		}
		max = Bimp.max;

		Button save_button = (Button)findViewById(R.id.photo_bt_save);
		save_button.setOnClickListener(new PhotoSaveListener(this));
		Button delete = (Button)findViewById(R.id.photo_bt_del);
		delete.setOnClickListener(new PhotoDeleteListener(this));
		Button cancel = (Button)findViewById(R.id.photo_bt_exit);
		cancel.setOnClickListener(new PhotoExitListener(this));
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// The listener field is declared at the end of the class but set when the object is
		// constructed, so it is already non-null here.
		viewPager.setOnPageChangeListener(pageChangeListener);

		for(int i = 0; i< bmp.size(); i++){
			addImageView(bmp.get(i));
		}

		// If Bimp.bmp was empty, addImageView never ran and views is still null when passed to the
		// adapter.
		pagerAdapter = new PhotoPagerAdapter(this,views);
		viewPager.setAdapter(pagerAdapter);
		// The starting page comes from the "ID" extra, which defaults to 0 (the first picture).
		int id = getIntent().getIntExtra("ID", 0);
		viewPager.setCurrentItem(id);
	}

	private void addImageView(Bitmap mbitmap) {
		// The list is created on first use, which is why views can remain null when there are no
		// bitmaps.
		if(views == null)
			views = new ArrayList<ImageView>();
		ImageView mimageview = new ImageView(this);
		mimageview.setBackgroundColor(0xff000000);
		mimageview.setImageBitmap(mbitmap);
		mimageview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		views.add(mimageview);
		
	}
	private ViewPager.OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(this);
}
