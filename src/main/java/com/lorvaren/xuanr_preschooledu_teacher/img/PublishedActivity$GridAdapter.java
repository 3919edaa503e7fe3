package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvaren.xuanr_preschooledu_teacher.R;

@SuppressLint("HandlerLeak")
public class PublishedActivity$GridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final  PublishedActivity activity;
	private int selected = -1; // 选中
	Handler handler = new GridAdapterHandler(this);
	public PublishedActivity$GridAdapter(PublishedActivity activity,Context context) {
		this.activity=activity;
		inflater = LayoutInflater.from(context);
	}

	public void refresh() {
		loadBitmaps();
	}
	
	public void loadBitmaps() {
		// Each call starts its own thread, so repeated refreshes can overlap.
		new Thread(new BitmapLoadTask(this)).start();
			
	}
	
	@Override
	public int getCount() {
		// The extra cell is the add-picture button at index Bimp.bmp.size().
		return (Bimp.bmp.size() + 1);
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		 System.out.println("测试下表="+index);
		 PublishedActivity$GridAdapter$ViewHolder holder = null;
		 if (convertView == null) {				 
			convertView = inflater.inflate(R.layout.picitem,parent, false);
			holder = new PublishedActivity$GridAdapter$ViewHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
		
			convertView.setTag(holder);
		} else {
			holder = (PublishedActivity$GridAdapter$ViewHolder) convertView.getTag();
		}
		 
		 // Reset because a recycled view may have been hidden by the index 9 check below.
		 holder.image.setVisibility(View.VISIBLE);
		 
		 if(index == Bimp.bmp.size())
		 {
				holder.image.setImageBitmap(
							BitmapFactory.decodeResource(
							activity.getResources(), R.drawable.icon_addpic_unfocused));
		 }
		 else
		 {
				holder.image.setImageBitmap((Bitmap) Bimp.bmp.get(index));
		 }
			
		// Hides the tenth cell: once 9 pictures are held, the add button at index 9 disappears,
		// matching the 9-path cap.
		if (index == 9) {
			holder.image.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	
}
