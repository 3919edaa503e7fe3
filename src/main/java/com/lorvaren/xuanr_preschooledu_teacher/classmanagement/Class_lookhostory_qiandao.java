/*
 * Shows a paged sign-in history list in an XListView where loading more at the bottom is on and
 * pull-down refresh is off. onCreate reads USERID and SESSION from the stored token map and asks
 * ServerDao for page 0, passing requestListener, a SignUpHistoryRequestListener bound to this
 * activity. onLoadMore moves pageIndex forward before each request, while onRefresh asks for the
 * current page again; both also post a delayed message to the handler. onDestroy sets the DAO's
 * exit flag.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListView;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListViewListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * 签到历史记录界面
 */
public class Class_lookhostory_qiandao extends Activity implements XListViewListener, AdapterView.OnItemClickListener {

	XListView listView;
	SignUpHistoryAdapter adapter;
	SignUpHistoryViewHolder viewHolder;
	ArrayList items;
	ArrayList<ArrayList<String>> records;

	private int pageIndex;
	private LinearLayout backView;

	private String session;
	private String userId;

	private ServerDao serverDao;
	private Map tokenMap;

	private Intent intent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		serverDao = new ServerDao(this, false);
		intent = new Intent();

		// pageIndex goes to the server as a decimal string, so the first request asks for page
		// "0".
		pageIndex = 0;

		// initViews must run first, because setupListeners attaches the adapter and listeners to
		// the list that initViews finds.
		initViews();
		setupListeners();

		// 读取标记信息
		tokenMap = AccessTokenKeeper.readAccessToken(getApplicationContext());

		// Both values are cast straight from the map; a missing key yields null, which is then
		// sent as is.
		userId = (String) tokenMap.get("USERID");
		session = (String) tokenMap.get("SESSION");

		// 查看请求签到历史记录
		serverDao.GetSignupHistoryListInfo(pageIndex+"", userId, session, requestListener);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy(); 
		
		serverDao.setExit(true); 
	}

	private void initViews() {
		listView = (XListView) findViewById(R.id.listView);
		adapter = new SignUpHistoryAdapter(Class_lookhostory_qiandao.this);
		items = new ArrayList();
	}

	private void setupListeners() {

		listView.setPullLoadEnable(true);
		// With pull-down refresh off, the user pages through the list only by loading more at the
		// bottom.
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		backView = (LinearLayout) findViewById(R.id.back);
		backView.setOnClickListener(new SignUpCloseListener(this));
	}
	
	/**
	 * 接口回调返回数据
	 */
	private ServerDao.RequestListener requestListener = new SignUpHistoryRequestListener(
			this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity only on the first key-down, not on auto-repeats; every path
		// returns false, so this method never reports the key as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return false;
		}
		return false;
	}

	Handler handler = new SignUpHistoryHandler(this);

	@Override
	public void onRefresh() {
		// Asks again for the current pageIndex, not page 0: after two loads, a refresh asks for
		// page "2".
		serverDao.GetSignupHistoryListInfo(pageIndex+"", userId, session, requestListener);

		// Message 1001 goes to the handler after 3000 ms, whether or not the request has answered.
		handler.sendEmptyMessageDelayed(1001, 3000);
	}

	@Override
	public void onLoadMore() {
		// The counter goes up before the request, so from page 0 the first load-more asks for "1";
		// nothing here lowers it again.
		pageIndex++;
		serverDao.GetSignupHistoryListInfo(pageIndex+"", userId, session, requestListener);

		handler.sendEmptyMessageDelayed(1001, 3000);
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {

	}

}
