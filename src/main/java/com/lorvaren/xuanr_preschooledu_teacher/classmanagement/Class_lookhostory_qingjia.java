/*
 * Lists one child's leave history page by page, using the BABYID and BABYNAME extras from the
 * starting intent, and shows the name as the title. initViews reads the stored credentials. The
 * first request is sent from onResume, not onCreate, so each return to the screen starts again at
 * page 0 with records emptied. onLoadMore moves to the next page. Replies go to requestListener,
 * and row clicks go to a LeaveHistoryItemClickListener.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListView;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListViewListener;

import java.util.ArrayList;
import java.util.Map;

public class Class_lookhostory_qingjia extends Activity implements XListViewListener, AdapterView.OnItemClickListener {

	XListView listView; 

	ArrayList<ArrayList<String>> items;
	LeaveHistoryAdapter adapter;

	private int pageIndex;
	private View backView;
	private TextView titleView;
	
	ArrayList<ArrayList<String>> records; 
	private Map tokenMap;

	private String babyId;
	private String babyName;

	private String userId;
	private String session;

	private ServerDao serverDao;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		serverDao = new ServerDao(this, false);

		babyId = getIntent().getStringExtra("BABYID");
		babyName = getIntent().getStringExtra("BABYNAME");

		pageIndex = 0;

		titleView = (TextView) findViewById(R.id.title);
		// The title shows the child's name as passed in BABYNAME.
		titleView.setText(babyName);

		initViews();
		
		setupListeners();

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		serverDao.setExit(true); 
	}

	private void initViews() {
		listView = (XListView) findViewById(R.id.listView);
		backView = findViewById(R.id.back);

		// records is created here in onCreate, before onResume first clears it.
		records = new ArrayList();

		// Credentials are read inside initViews, so userId and session are set before onResume
		// sends the first request.
		tokenMap = AccessTokenKeeper.readAccessToken(this);

		userId = (String) tokenMap.get("USERID");
		session = (String) tokenMap.get("SESSION");

		adapter = new LeaveHistoryAdapter(this);
	}

	private void setupListeners() {
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
		
		// Row clicks are handled by a separate LeaveHistoryItemClickListener bound to this
		// activity.
		listView.setOnItemClickListener(new LeaveHistoryItemClickListener(this));

		backView.setOnClickListener(new LeaveHistoryCloseListener(this));

	}

	/**
	 * 返回按钮
	 * 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a non-repeated back press finishes; false is returned on both paths, so no key is
		// marked consumed here.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return false;
		}
		return false;
	}

	@Override
	public void onRefresh() {
		// Refresh sends no request; it only posts message 1001 to the handler after 2000 ms.
		handler.sendEmptyMessageDelayed(1001, 2000);
	}

	/**
	 * 接口回调返回数据
	 */
	private ServerDao.RequestListener requestListener = new LeaveHistoryRequestListener(
			this);
	
	@Override
	public void onResume() {
		super.onResume();

		// Resetting here means that coming back from another screen reloads from the first page
		// instead of going on from where paging stopped.
		pageIndex = 0;

		// records is emptied on every resume, before the page-0 request goes out.
		records.clear();

		serverDao.getBabySignLeaveHostoryListInfo(userId, session, babyId, pageIndex+"", requestListener);
	}
	
	Handler handler = new LeaveHistoryHandler(this);

	@Override
	public void onLoadMore() {
		// The counter goes up before the call, so after a resume the first load-more asks for page
		// "1"; in this DAO call the page is the last argument.
		pageIndex++;

		serverDao.getBabySignLeaveHostoryListInfo(userId, session, babyId, pageIndex+"", requestListener);

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {

	}



}
