/*
 * Shows a server-paged recommend list in a fragment. onCreateView builds an XListView with
 * load-more on and pull-to-refresh off. onActivityCreated then creates the lists and adapter,
 * attaches them and requests page 0 with the stored USERID and SESSION. Each load-more asks
 * ServerDao for the next page, and replies go to a RecommendListener bound to this fragment.
 * onDestroy sets the exit flag.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.annotation.SuppressLint;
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

public class RecommendFragment extends Fragment implements XListViewListener {

	private View rootView;
	RecommendListAdapter adapter;
	private Map userInfo;
	private boolean loaded = false;
	private ServerDao serverDao;
	private int pageIndex;

	ArrayList items;
	ArrayList otherItems;
	private int[] itemCounts;
	@SuppressLint("HandlerLeak")
	Handler handler = new RecommendHandler(this);
	private RequestListener requestListener = new RecommendListener(this);

	XListView listView;

	private void initData() {
		otherItems = new ArrayList();
		items = new ArrayList();
		// items has just been created empty, so itemCounts has length 0 here.
		itemCounts = new int[items.size()];
		adapter = new RecommendListAdapter(this);
		userInfo = new HashMap();
	}

	private void initList() {
		listView.setAdapter(adapter);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
		initList();
		serverDao = new ServerDao(getActivity(), false);
		// Replaces the empty map from initData with the stored login data, whose USERID and
		// SESSION go with every request.
		userInfo = AccessTokenKeeper.readAccessToken(getActivity());
		pageIndex = 0;
		serverDao.getRecommendListInfo(Integer.toString(pageIndex),
				(String) userInfo.get("USERID"),
				(String) userInfo.get("SESSION"), requestListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.baby_activity, null, false);
		listView = (XListView) rootView.findViewById(R.id.listBabyActList);
		listView.setPullLoadEnable(true);// 加载更多可用
		listView.setPullRefreshEnable(false);// 下拉刷新不可用
		listView.setXListViewListener(this);// 监听
		loaded = true;
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Sets the exit flag on the ServerDao created in onActivityCreated.
		serverDao.setExit(true);
	}
	@Override
	public void onLoadMore() {
		// Incremented before the request, so repeated load-mores ask for pages "1", "2" and so on.
		pageIndex++;
		serverDao.getRecommendListInfo(Integer.toString(pageIndex),
				(String) userInfo.get("USERID"),
				(String) userInfo.get("SESSION"), requestListener);
	}

	@Override
	public void onRefresh() {
		// Posts 1001 to the handler after a 3000 ms delay; pull-to-refresh is switched off in
		// onCreateView.
		handler.sendEmptyMessageDelayed(1001, 3000);
	}
}
