/*
 * Binds babyInfos rows to grid cells that show an avatar, a name and a check mark. Each row is a
 * List: index 0 is the image string given to ImageLoader, index 2 is the name, and index 3 is the
 * sign flag. A cell shows its check when index 3 is "Y" or selectedFlags is true at the same
 * position, so selectedFlags must cover every non-"Y" row.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class SignInAdapter extends BaseAdapter {

	final Class_CLassmate_qiandaoActivity activity;
	private LayoutInflater inflater;

	SignInAdapter(Class_CLassmate_qiandaoActivity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	public int getCount() {
		if (this.activity.babyInfos == null)
			return 0;
		return this.activity.babyInfos.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public void setList(ArrayList<List<Object>> list) {
		if (list != null) {
			// This is a shallow clone. A null list is ignored and the old rows stay.
			this.activity.babyInfos = ((ArrayList) list.clone());
			notifyDataSetChanged();
		}
	}

	public View getView(int position, View view, ViewGroup parent) {
		SignInViewHolder holder;
		// Cells are recycled. A new view gets a holder stored as its tag, and a reused view
		// returns that holder. Because of this, every property must be set on both branches below,
		// as visibility and checked state are.
		if (view == null) {
			view = this.inflater.inflate(R.layout.class_manage3_sign_gridview_item, null);
			holder = new SignInViewHolder(this.activity);
			holder.avatar = ((ImageView) view.findViewById(R.id.avatar));
			holder.nameText = ((TextView) view.findViewById(R.id.title));
			holder.checkBox = ((CheckBox) view.findViewById(R.id.selected));
			holder.divider = view.findViewById(R.id.selected_background);
			view.setTag(holder);
		} else {
			holder = (SignInViewHolder) view.getTag();
		}
		// The box is not clickable, so it changes only through the setChecked calls below.
		holder.checkBox.setClickable(false);
		ImageLoader.getInstance(this.activity).displayImage(holder.avatar,
				(String) ((List) this.activity.babyInfos.get(position)).get(0));
		holder.nameText.setText((CharSequence) ((List) this.activity.babyInfos
				.get(position)).get(2));
		// If index 3 is "Y", the check short-circuits and selectedFlags is not read for that row.
		if ((((String) ((List) this.activity.babyInfos.get(position)).get(3))
				.equals("Y"))
				|| ((Boolean) this.activity.selectedFlags.get(position))
						.booleanValue()) {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.VISIBLE);
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setVisibility(View.GONE);
			holder.divider.setVisibility(View.GONE);
			holder.checkBox.setChecked(false);
		}
		return view;
	}
}
