/*
 * Picture picker screen. onCreate initialises the ImageManager singleton with the application
 * context, loads its image list and the add-picture icon, then shows the list in a grid through
 * ImageBucketAdapter. Taps on images go to PictureItemClickListener, and the back bar goes to
 * PictureBackClickListener.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.lorvaren.xuanr_preschooledu_teacher.R;

import java.util.List;

public class TestPicActivity extends Activity {

	ImageManager imageManager;

	private View backButton;

	GridView gridView;
	List imageList;
	ImageBucketAdapter adapter;
	
	public static  final  String  EXTRA_IMAGE_LIST	="imagelist";
	/**
	 * Static, so other classes can read the add-picture icon decoded in loadImages without holding
	 * this activity.
	 */
	public static Bitmap bimap;	  	  
	
	/**
	 * Load images.
	 */
	private void loadImages() {
		imageList = imageManager.getImageList(false);
		
		bimap =BitmapFactory.decodeResource( getResources(), R.drawable.icon_addpic_unfocused);
	}

	
	private void setupGrid(){
		gridView = (GridView) findViewById(R.id.pictureGrid);
		adapter = new ImageBucketAdapter(this,imageList);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new PictureItemClickListener(this));
	}
	
	/** {@inheritDoc} */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pictures);
		imageManager = ImageManager.getInstance();
		imageManager.init(getApplicationContext());
		
		backButton	=	this.findViewById(R.id.id_left_txt_title_relative);
		backButton.setOnClickListener(new PictureBackClickListener(this));
		
		// Must come before setupGrid, which hands imageList to the adapter.
		loadImages();
		setupGrid();
		

	}


}
