/*
 * Shows the teacher's classes in a list fragment and pages through them from the server.
 * onCreateView inflates the layout and finds the XListView. onActivityCreated then builds the
 * adapter and lists, wires the list, reads session and user id from the access token and asks for
 * page 0. Pulling up asks for the next page with the same listener, and tapping a row flips that
 * row's selection flag. startBabyDetail opens the child detail screen for one child of one class.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListView;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListViewListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Class_huaming_List extends Fragment implements OnItemClickListener,
		XListViewListener {


	ClassListAdapter classAdapter;
	ArrayList courseList;
	/**
	 * 布局
	 */
	XListView listView;
	private View rootView;
	private Intent intent;
	ArrayList classItems;
	/**
	 * 管理类
	 */
	private ServerDao serverDao;
	/**
	 * 其它
	 */
	private Map accessToken;
	private String userId, session;
	private int pageIndex;
	ArrayList selectFlags;

	/**
	 * 异步调用
	 */
	Handler handler = new ClassListHandler(this);
	private RequestListener classListListener = new ClassListRequestListener(
			this);

	/**
	 * 打开小朋友详情界面
	 */
	final void startBabyDetail(int position, int index) {

		intent.setClass(getActivity(), Class_babyinfo_List.class);
		intent.putExtra("babyid", (String) ((List) ((ArrayList) ((List) classItems
				.get(position)).get(5)).get(index)).get(1));
		intent.putExtra("class_id", (String) ((List) classItems.get(position))
				.get(3));
		startActivity(intent);

	}

	/**
	 * 初始化适配器和列表
	 */
	private void initData() {
		classAdapter = new ClassListAdapter(this);
		courseList = new ArrayList();
		selectFlags = new ArrayList();
	}

	/**
	 * 设置列表
	 */
	private void initListView() {
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		listView.setAdapter(classAdapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * This runs after onCreateView, so listView is already found when initListView uses it.
	 * pageIndex is reset to 0, and the first request asks for page "0".
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
		initListView();
		serverDao = new ServerDao(getActivity(), false);
		intent = new Intent();
		accessToken = AccessTokenKeeper.readAccessToken(this.getActivity());
		session = (String) accessToken.get("SESSION");
		userId = (String) accessToken.get("USERID");
		pageIndex = 0;
		serverDao.getClassListInfo(pageIndex + "", userId, session,
				classListListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.class_xlistview, container, false);
		listView = (XListView) rootView.findViewById(R.id.classlist);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ClassListViewHolder viewManager = (ClassListViewHolder) view.getTag();
		// position 1 maps to selectFlags index 0, so selectFlags needs one Boolean per data row.
		// Each tap flips the flag and redraws the list.
		if ((Boolean) selectFlags.get(position - 1)) {
			selectFlags.set(position - 1, false);
		} else {
			selectFlags.set(position - 1, true);
		}
		classAdapter.notifyDataSetChanged();

	}

	/**
	 * 实现接口方法
	 */
	@Override
	public void onLoadMore() {
		// Example: after the first request pageIndex is 0, so the first pull-up sends "1" and the
		// next sends "2".
		pageIndex++;
		serverDao.getClassListInfo(pageIndex + "", userId, session,
				classListListener);

	}

	/**
	 * Pull refresh is off in initListView, so this callback has nothing to do.
	 */
	@Override
	public void onRefresh() {
	}

}
