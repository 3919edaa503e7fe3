/*
 * Fragment that extends LazyFragment and shows the personal-centre posts in an XListView. onCreate
 * inflates the layout and configures the list before any view is requested. onCreateView then only
 * marks the view as created, calls loadData and returns the prepared view. Pull-to-refresh and
 * load-more are switched off. If either still fires, message 1001 is posted to
 * ThreadFragmentHandler after three seconds.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.fragment.LazyFragment;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListView;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListViewListener;

import java.util.ArrayList;

/**
 * 个人中心帖子碎片
 *
 */
public class MyThreadFragment extends LazyFragment implements AdapterView.OnItemClickListener, XListViewListener {

	/**
	 * This is set in onCreateView. loadData returns early until it is true and userVisible is also
	 * true.
	 */
	private boolean viewCreated;
	private View contentView;
	private Handler handler=new ThreadFragmentHandler(this);
	private ThreadListAdapter adapter;
	XListView listView;
	ArrayList items;
	
	/** 初始化视图 */
	private void initViews() {
		// The layout is inflated with a null parent because this runs in onCreate, before any
		// container is passed in.
		contentView = getActivity()
				.getLayoutInflater().inflate(R.layout.fragment_my_thread, null,false);
		listView = (XListView) contentView
				.findViewById(R.id.fragment_my_thread_listview);
		adapter=new ThreadListAdapter(this);
	}
	
	private void initListView(){
		listView.setPullLoadEnable(false);
	    listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	
	@Override
	protected void loadData() {
		if(!viewCreated||!userVisible){
			return;
		}
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	@Override
	public void onLoadMore() {
		handler.sendEmptyMessageDelayed(1001, 3000);
	}

	@Override
	public void onRefresh() {
		handler.sendEmptyMessageDelayed(1001, 3000);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initListView();
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		viewCreated=true;
		loadData();
		return contentView;
	}

	
}
