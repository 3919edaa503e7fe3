/*
 * Lists classes fetched page by page into an XListView that has load-more on and pull-to-refresh
 * off. After the activity is created, it builds empty lists and the adapter. It then reads the
 * user id and session from AccessTokenKeeper and requests page 0 through ServerDao. Loading more
 * asks for the next page. Server replies go to BabyRecordClassListListener, and onResume clears
 * recordList and pendingList before posting message 1005 to the handler.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListView;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BabyReordFragment extends Fragment implements XListViewListener{
	
	private View rootView;
	ListViewAdapter adapter;
	private ServerDao dao;
	private Map userInfo;
	private String userId, session;
	ArrayList recordList,pendingList;
	
	ArrayList classList;
	ArrayList<Boolean> itemList;
	XListView listView;
	private boolean viewCreated=false;
	
	/** 异步处理响应消息 */
	Handler handler = new BabyRecordFragmentHandler(this);

	/** 当前页码 */
	private int pageIndex;

	/** 服务器响应结果监听 */
	private RequestListener requestListener = new BabyRecordClassListListener(
			this);

	/** 初始化页面数据 */
	private void initData() {
		classList = new ArrayList();
		itemList = new ArrayList();
		adapter = new ListViewAdapter();
		userInfo = new HashMap();
		recordList = new ArrayList();
		pendingList = new ArrayList();
	}

	private void initListView(){
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new BabyRecordItemClickListener(this));
	}

	/**
	 * onCreateView has already run by now, so listView exists when initListView attaches the
	 * adapter.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
		initListView();
		dao = new ServerDao(getActivity(), false);
		// Pages are counted from 0 and sent as strings, e.g. the first request sends "0".
		pageIndex = 0;
		
		userInfo = AccessTokenKeeper.readAccessToken(getActivity());
		userId = (String) userInfo.get("USERID");
		session = (String) userInfo.get("SESSION");
		dao.getClassListInfo(pageIndex + "", userId, session, requestListener);
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.fragment_baby_record, container,false);
		listView=(XListView)rootView.findViewById(R.id.baby_record_listv);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		viewCreated=true;
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// dao is created in onActivityCreated, so it exists by the time the fragment is destroyed.
		dao.setExit(true);
	}

	@Override
	public void onLoadMore() {
		// The index is raised before the request, so the first load-more sends "1".
		pageIndex++;
		dao.getClassListInfo(pageIndex + "", userId, session,requestListener);
	}
	
	/** 下拉刷新处理 */
	@Override
	public void onRefresh() {
		// Pull refresh is disabled in onCreateView; if this is called, it only posts message 1001
		// after 3000 ms.
		handler.sendEmptyMessageDelayed(1001, 3000);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Both lists are created in onActivityCreated, which runs before onResume, so they are
		// never null here.
		recordList.clear();
		pendingList.clear();
		handler.sendEmptyMessage(1005);
	}
	
	
}
