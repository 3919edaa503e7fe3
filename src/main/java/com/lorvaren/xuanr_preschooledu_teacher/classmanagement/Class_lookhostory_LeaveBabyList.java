/*
 * Shows the teacher's history of leave approvals in a paged list. onCreate sets the title, builds
 * the views, reads session and user id from the access token and wires the list. The first request
 * comes from onResume, which runs after onCreate and again on each return to the screen. onResume
 * clears historyList and asks for page 0, and each pull-up asks for the next page through the same
 * historyListener.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListView;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListViewListener;

import java.util.ArrayList;
import java.util.Map;

public class Class_lookhostory_LeaveBabyList extends Activity implements
		OnItemClickListener, XListViewListener {

	/**
	 * 管理类对象
	 */
	private ServerDao serverDao;
	/**
	 * 界面组件
	 */
	XListView listView;
	private TextView titleView;
	private View backLayout;
	/**
	 * 其它
	 */
	private String userId, session;
	LeaveBabyAdapter historyAdapter;
	private Map accessToken;
	ArrayList<ArrayList<String>> recordList;
	ArrayList<ArrayList<String>> historyList;
	private int pageIndex;

	/**
	 * 异步调用管理类对象
	 */
	Handler handler = new LeaveBabyListHandler(this);
	private RequestListener historyListener = new LeaveBabyListRequestListener(
			this);

	/**
	 * 创建界面
	 */
	private void initViews() {
		listView = (XListView) findViewById(R.id.classlist);
		backLayout = findViewById(R.id.title_cancel_layout);
		historyList = new ArrayList();
		// The token is read here, so userId and session are set before onResume sends the first
		// request.
		accessToken = AccessTokenKeeper.readAccessToken(this);
		userId = (String) accessToken.get("USERID");
		session = (String) accessToken.get("SESSION");
		historyAdapter = new LeaveBabyAdapter(this);
	}

	/**
	 * 列表数据绑定
	 */
	private void bindListeners() {
		listView.setPullLoadEnable(true);// 上拉加载
		listView.setPullRefreshEnable(false);// 不下拉刷新
		listView.setXListViewListener(this);
		listView.setAdapter(historyAdapter);
		// Row taps go to LeaveBabyItemClickListener rather than this class's empty onItemClick,
		// and taps on the back area go to LeaveBabyCloseListener.
		listView.setOnItemClickListener(new LeaveBabyItemClickListener(this));
		backLayout.setOnClickListener(new LeaveBabyCloseListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.classmate_grid);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		serverDao = new ServerDao(Class_lookhostory_LeaveBabyList.this, false);
		pageIndex = 0;
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("历史审批");
		initViews();
		bindListeners();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	/**
	 * 返回键处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with a repeat count of 0 closes the screen; false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.finish();
		}
		return false;
	}

	@Override
	public void onLoadMore() {
		// Example: after onResume pageIndex is 0, so the first pull-up asks for "1".
		pageIndex++;
		serverDao.getBabySignLeaveBabyList(userId, session, pageIndex + "",
				historyListener);

	}

	@Override
	public void onRefresh() {
		// Posts message 1001 to the handler after 2000 ms; pull refresh is turned off in
		// bindListeners.
		handler.sendEmptyMessageDelayed(1001, 2000);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resetting the page and clearing the list means each return to the screen reloads from
		// the first page instead of adding to the old rows.
		pageIndex = 0;
		historyList.clear();
		serverDao.getBabySignLeaveBabyList(userId, session, pageIndex + "",
				historyListener);
	}

}
