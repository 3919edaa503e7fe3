/*
 * Lists activities page by page for the current user's unit inside the pager. onCreateView
 * inflates the list and enables pull-to-load. onActivityCreated, which Android calls after it,
 * reads the user info, attaches the adapter and the click listener, and requests page 0. Each
 * pull-to-load asks for the next page through the same listener, which fills topData and listData.
 */
package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.entities.ActivityMessage;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListView;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListViewListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CentreActionFragment extends Fragment implements XListViewListener{
	private View rootView;
	XListView listView;
	CentreActionListAdapter adapter;
	ArrayList<List<String>> topData;
	ArrayList<List<String>> listData;
	private Map userInfo;
	/**
	 * Page counter, sent as a string; it starts at 0 and rises by one with each load.
	 */
	private int pageNo;
	List<ActivityMessage> dataList;
	private ServerDao serverDao;
	Handler refreshHandler = new CentreActionFragmentHandler(this);
	
	private void initData(){
		
		topData = new ArrayList();
		listData = new ArrayList();
		adapter = new CentreActionListAdapter(this);
	}
	

	
	/**
	 * 初始化主要列表
	 */
	private void initAdapter(){
		// listView comes from onCreateView, which runs before onActivityCreated.
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CentreActionItemClickListener(this));
	}
	
	
	private ServerDao.RequestListener requestListener = new CentreActionListListener(this);
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		userInfo = AccessTokenKeeper.readAccessToken(getActivity());
		initData();
		initAdapter();
		serverDao = new ServerDao(getActivity(), false);
		pageNo = 0;
		serverDao.getCentreActionListInfo((String)userInfo.get("unit_id"), 
				(String)userInfo.get("unit_type"), 
				(String)userInfo.get("USERID"), 
				Integer.toString(pageNo),
				(String)userInfo.get("SESSION"),
				requestListener);
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.centre_action_list, container, false);
		listView = (XListView)rootView.findViewById(R.id.action_list_content);
		listView.setPullLoadEnable(true);
		// Pull-to-refresh is off; only loading further pages is offered.
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
        return rootView;
    }
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
	}

	@Override
	public void onRefresh() {
		
		// Posts message 1001 to CentreActionFragmentHandler after 2 seconds.
		refreshHandler.sendEmptyMessageDelayed(1001, 2000L);
		
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request is sent, so successive loads ask for pages 1, 2, 3 and so
		// on; nothing here lowers it again.
		pageNo++;
		serverDao.getCentreActionListInfo((String)userInfo.get("unit_id"), 
				(String)userInfo.get("unit_type"), 
				(String)userInfo.get("USERID"), 
				Integer.toString(pageNo), 
				(String)userInfo.get("SESSION"), 
				requestListener);
	}


}
