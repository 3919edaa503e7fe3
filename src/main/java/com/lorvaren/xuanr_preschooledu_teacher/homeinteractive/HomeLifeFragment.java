/*
 * Shows a list of classes that is loaded from the server one page at a time. onActivityCreated
 * builds the lists and the adapter, reads the user id and session from the stored access token,
 * and asks for page 0. Pulling up for more increments pageIndex and asks for the next page. Every
 * request reports to the same ClassListRequestListener, and the handler receives this fragment.
 * Each resume clears dataList and tempList and then posts message 1005.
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
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListView;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 家庭生活Fragment
 */
public class HomeLifeFragment extends Fragment implements XListViewListener {

	ServerDao serverDao; 

	XListView listView;
	int pageIndex;
	ArrayList<String> dataList;
	ArrayList<String> tempList;
	/**
	 * initLists puts an empty map here, but onActivityCreated replaces it with the map read from
	 * AccessTokenKeeper.
	 */
	private Map accessTokenMap; 
	String userId, session;

	ArrayList items;
	ArrayList records;
	ListViewAdapter adapter;
	
	private boolean isViewCreated = false;
	private View rootView;

	Handler handler = new HomeLifeHandler(this);
	/**
	 * This listener is created with the instance, so it exists before the first request in
	 * onActivityCreated.
	 */
	ServerDao.RequestListener requestListener = new ClassListRequestListener(this);
 
	private void initLists() {
		items = new ArrayList();
		records = new ArrayList();
		adapter = new ListViewAdapter();
		accessTokenMap = new HashMap();
		dataList = new ArrayList();
		tempList = new ArrayList();
	}
	
	private void initListView() {
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ClassItemClickListener(this));
	}
 
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The adapter is created in initLists, so initLists must run before initListView binds it.
		initLists();
		initListView();
		serverDao = new ServerDao(getActivity(), false);
		pageIndex = 0;
		accessTokenMap = AccessTokenKeeper.readAccessToken(getActivity());
		userId = (String)accessTokenMap.get("USERID");
		session = (String)accessTokenMap.get("SESSION");
		// The page index goes out as a string, so the first request sends "0".
		serverDao.getClassListInfo(String.valueOf(pageIndex), userId, session, requestListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_home_message_list, null, false);
		
		listView = (XListView) rootView.findViewById(R.id.home_message_list_listview);
		// Only pull-up loading is enabled, so onLoadMore is the path that pages through the list.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);

		isViewCreated = true;
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// serverDao is created in onActivityCreated, and this flags it to stop when the fragment
		// goes away.
		serverDao.setExit(true);
	}

	@Override
	public void onLoadMore() {
		// The index is raised before the request, so the first load-more asks for page "1" and the
		// first page is not fetched twice.
		pageIndex ++;
		serverDao.getClassListInfo(String.valueOf(pageIndex), userId, session, requestListener);
	}

	@Override
	public void onRefresh() {
		// The handler gets message 1001 three seconds later.
		handler.sendEmptyMessageDelayed(1001, 3000);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// On first display onResume comes after onActivityCreated, so both lists exist by the time
		// they are cleared here.
		dataList.clear();
		tempList.clear();
		handler.sendEmptyMessage(1005);
	}
}
