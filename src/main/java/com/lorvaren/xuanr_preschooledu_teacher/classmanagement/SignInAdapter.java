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

/**
 * Grid of babies from babyInfos. Column 0 is the avatar image source, column 2 the name, and
 * column 3 is "Y" when already signed.
 */
class SignInAdapter extends BaseAdapter {

	final Class_CLassmate_qiandaoActivity activity;
	private LayoutInflater inflater;

	SignInAdapter(Class_CLassmate_qiandaoActivity paramClass_CLassmate_qiandaoActivity) {
		this.activity = paramClass_CLassmate_qiandaoActivity;
		this.inflater = LayoutInflater.from(paramClass_CLassmate_qiandaoActivity);
	}

	public int getCount() {
		if (this.activity.babyInfos == null)
			return 0;
		return this.activity.babyInfos.size();
	}

	public Object getItem(int paramInt) {
		return null;
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	/**
	 * A null list is ignored and the old entries stay. The copy is shallow.
	 */
	public void setList(ArrayList<List<Object>> paramArrayList) {
		if (paramArrayList != null) {
			this.activity.babyInfos = ((ArrayList) paramArrayList.clone());
			notifyDataSetChanged();
		}
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		SignInViewHolder holder;
		if (paramView == null) {
			paramView = this.inflater.inflate(R.layout.class_manage3_sign_gridview_item, null);
			holder = new SignInViewHolder(this.activity);
			holder.avatar = ((ImageView) paramView.findViewById(R.id.avatar));
			holder.nameText = ((TextView) paramView.findViewById(R.id.title));
			holder.checkBox = ((CheckBox) paramView.findViewById(R.id.selected));
			holder.divider = paramView.findViewById(R.id.selected_background);
			paramView.setTag(holder);
		} else {
			holder = (SignInViewHolder) paramView.getTag();
		}
		// The check box only shows state and does not toggle when tapped.
		holder.checkBox.setClickable(false);
		ImageLoader.getInstance(this.activity).displayImage(holder.avatar,
				(String) ((List) this.activity.babyInfos.get(paramInt)).get(0));
		holder.nameText.setText((CharSequence) ((List) this.activity.babyInfos
				.get(paramInt)).get(2));
		// A cell is marked when the server reports it signed or the teacher selected it.
		// selectedFlags must be at least as long as babyInfos.
		if ((((String) ((List) this.activity.babyInfos.get(paramInt)).get(3))
				.equals("Y"))
				|| ((Boolean) this.activity.selectedFlags.get(paramInt))
						.booleanValue()) {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.VISIBLE);
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setVisibility(View.GONE);
			holder.divider.setVisibility(View.GONE);
			holder.checkBox.setChecked(false);
		}
		return paramView;
	}
}
