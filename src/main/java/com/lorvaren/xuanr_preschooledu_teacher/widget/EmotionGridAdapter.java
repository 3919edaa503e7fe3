package com.lorvaren.xuanr_preschooledu_teacher.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;

import java.io.InputStream;
import java.util.List;

/**
 * One page of the face grid. Each cell is a LinearLayout: child 0 shows the face from assets
 * face/png, child 1 is a hidden TextView holding the face's asset path ("face/png/<name>"), which
 * the click listeners read to insert the face or, for emotion_del_normal, to delete.
 */
public class EmotionGridAdapter extends BaseAdapter {
	private final List<String> names;
	private final Context context;

	public EmotionGridAdapter(List<String> names, Context context) {
		this.names = names;
		this.context = context;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.emotion_grid_item, parent,
					false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.emotion_item_image);
		TextView name = (TextView) convertView.findViewById(R.id.emotion_item_name);
		String path = "face/png/" + names.get(position);
		name.setText(path);
		image.setImageDrawable(null);
		try {
			InputStream in = context.getAssets().open(path);
			image.setImageBitmap(BitmapFactory.decodeStream(in));
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
