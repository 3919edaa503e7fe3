/*
 * Binds rows where each row is itself a list. Index 0 is an avatar URL, 1 a title, 2 the content,
 * 3 an id checked against highlightIds for a dot, and 5, when present, a list of images for a
 * collapsible grid. getView relies on setData for the rows, the context, the per-row expanded
 * flags and one ImageCheckListAdapter per row. setHighlightLists supplies the ids to mark and the
 * pictures each grid shows as selected.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader;
import com.lorvaren.xuanr_preschooledu_teacher.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class ListViewAdapter extends BaseAdapter {
	/**
	 * A copy of the rows given to setData, read by fixed index in getView.
	 */
	ArrayList dataList;
	private ArrayList rowImages;
	Context context;
	/**
	 * Per-row Boolean expanded flags. When the caller passes a list, it is the same list object,
	 * so the caller's later changes show here.
	 */
	private ArrayList expandedStates;
	int mode = 0;
	/**
	 * One ImageCheckListAdapter per row of dataList, in the same order.
	 */
	private List gridAdapters;
	private ArrayList highlightIds;
	ArrayList highlightPics;
	

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// A new row view and holder are built on every call, so each row starts collapsed and then
		// takes its state from expandedStates.
		ViewHolder holder = new ViewHolder(this);
		convertView = LayoutInflater.from(context).inflate(R.layout.home_interactive_item, null, false);
		holder.imageView = (ImageView) convertView.findViewById(R.id.imageAvator);
		holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.centerView);
		holder.tvName = (TextView) convertView.findViewById(R.id.textTitle);
		holder.tvContent = (TextView) convertView.findViewById(R.id.textContent);
		holder.btnMoreDown =(ImageView) convertView.findViewById(R.id.btnMoreDown);
		holder.btnMoreUp = (ImageView) convertView.findViewById(R.id.btnMoreUp);
		holder.homelife_dot = (ImageView) convertView.findViewById(R.id.iv_dot);
		convertView.setTag(holder);
		collapseRow(holder);
		// The dot shows only when the row's index 3 id appears in highlightIds.
		if (isHighlighted((String)((List) dataList.get(position)).get(3))) {
			holder.homelife_dot.setVisibility(View.VISIBLE);
		} else {
			holder.homelife_dot.setVisibility(View.GONE);
		}
		//加载图片
		if (holder.imageView != null) {
			ImageLoader.getInstance(context).displayImage(holder.imageView, (String) ((List) dataList.get(position)).get(0));
		}
		//宫格信息设置操作
		if (holder.gridView != null) {
			// Positions without a Boolean in expandedStates stay collapsed. setData gives an
			// empty list when states is null.
			if (position < expandedStates.size() && (Boolean)expandedStates.get(position)) {
				expandRow(holder);
			} else {
				collapseRow(holder);
			}
			// A row with fewer than six entries has no image list; a five-entry row, for example,
			// gets an empty grid.
			if (((List) dataList.get(position)).size() >= 6) {
				rowImages = (ArrayList) ((List) dataList.get(position)).get(5);
			} else {
				rowImages = new ArrayList();
			}
			((ImageCheckListAdapter) gridAdapters.get(position)).setData(rowImages);
			((ImageCheckListAdapter) gridAdapters.get(position)).setSelectedItems(highlightPics);
			// Each position uses its own adapter from setData, refilled just before with the row's
			// images and the shared selected pictures.
			holder.gridView.setAdapter((ListAdapter) gridAdapters.get(position));
			holder.gridView.setOnItemClickListener(new ListViewItemClickListener(this, position));
		}
		holder.tvName.setText((String) ((List) dataList.get(position)).get(1));
		holder.tvContent.setText((String) ((List) dataList.get(position)).get(2));
		return convertView;
	}

	public void expandRow(ViewHolder holder)
	{
		holder.btnMoreDown.setVisibility(View.GONE);
		holder.btnMoreUp.setVisibility(View.VISIBLE);
		holder.gridView.setVisibility(View.VISIBLE);		
	}
	
	public void collapseRow(ViewHolder holder)
	{
		holder.btnMoreDown.setVisibility(View.VISIBLE);
		holder.btnMoreUp.setVisibility(View.GONE);
		holder.gridView.setVisibility(View.GONE);		
	}
	
	/**
	 * A null list keeps the previous rows and grid adapters, but the states, context and mode are
	 * still replaced. Null states become an empty list, which leaves every row collapsed.
	 */
	public void setData(ArrayList list, Context contexts, ArrayList states, int mode) {
		if (list != null) {
			// ArrayList.clone copies only the outer list, so the inner row lists are still shared
			// with the caller.
			dataList = (ArrayList) list.clone();
			notifyDataSetChanged();
			// Rebuilt with one new adapter per row, so get(position) in getView has an entry for
			// every row.
			gridAdapters = (List) new ArrayList();
			for (int i = 0; i < list.size(); i++) {
				ImageCheckListAdapter adapter = new ImageCheckListAdapter(contexts);
				gridAdapters.add(adapter);
			}
		}
		if (states == null) {
			expandedStates = new ArrayList();
		} else {
			expandedStates = states;
		}
		context = contexts;
		this.mode = mode;
	}
	
	public void setHighlightLists(ArrayList highlightIds, ArrayList highlightPics) {
		this.highlightIds = highlightIds;
		this.highlightPics = highlightPics;
	}
	
	/**
	 * Linear scan using String.equals; when no highlight list has been set, nothing is
	 * highlighted.
	 */
	private boolean isHighlighted(String id) {
		boolean result = false;
		if (highlightIds != null) {
			for (int i = 0; i < highlightIds.size(); i++) {
				if (id.equals(highlightIds.get(i))) {
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * Opens a popup with two actions handed to PopupActionClickListener as 1 and 2, each carrying
	 * both positions and the context, plus a cancel entry. The dialog is kept in the dialog field.
	 */
	final void showArchiveDialog(Context context, int childposition, int groupposition) {
		dialog = (new android.app.AlertDialog.Builder(context)).create();
		// show comes before setContentView because AlertDialog installs its own layout when first
		// shown, and that layout would otherwise replace the custom one.
		dialog.show();
		Window window;
		window = dialog.getWindow();
		window.setContentView(R.layout.personal_archive_item);
		TextView debleting_child_messageTextView = (TextView) window.findViewById(R.id.delete_child_message);
		TextView cancel_child_messageTextView = (TextView) window.findViewById(R.id.cancel_child_message);
		debleting_child_messageTextView.setText("添加档案");
		cancel_child_messageTextView.setText("历史档案");
		debleting_child_messageTextView.setOnClickListener(new PopupActionClickListener(this, 1, childposition, groupposition, context));
		cancel_child_messageTextView.setOnClickListener(new PopupActionClickListener(this, 2, childposition, groupposition, context));
		TextView cancelTextView = (TextView) window.findViewById(R.id.cancel);
		cancelTextView.setOnClickListener(new PopupCancelClickListener(this));
	}
	
	AlertDialog dialog;

	public static final class ViewHolder {
	    public ViewHolder(ListViewAdapter adapter)
	    {
	        super();
	        owner = adapter;
	    }

	    final ListViewAdapter owner;
	    public ImageView btnMoreDown;
	    public ImageView btnMoreUp;
	    public NoScrollGridView gridView;
	    public ImageView imageView;
	    public TextView tvContent;
	    public TextView tvName;
	    public ImageView homelife_dot;
	}
}
