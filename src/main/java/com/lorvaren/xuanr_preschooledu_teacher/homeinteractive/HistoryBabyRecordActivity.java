/*
 * Shows a paged list of one baby's history records. onCreate reads the stored USERID and SESSION,
 * the babyid and CLASSID intent extras, builds the list, and asks ServerDao for page 0 with
 * requestListener as the callback. The list gestures load nothing directly: onLoadMore and
 * onRefresh only post delayed messages to the handler, and onResume clears loadedIds and posts
 * message 1005. The handler, the request listener, the adapter and the click listeners are all
 * given this activity.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListView;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListViewListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 宝贝历史记录界面
 */

public class HistoryBabyRecordActivity extends Activity implements XListViewListener{

	String userId;
	String session;
	String babyId;
	String classId;

	private LinearLayout backLayout;
	/**
	 * Sent to the server as a decimal string, so page 0 goes out as "0".
	 */
	int pageIndex;

	ServerDao serverDao;
	XListView listView;

	HistoryRecordAdapter adapter;

	/**
	 * Created in initViews. onCreate calls initViews before onResume clears this list, so it is
	 * never null there.
	 */
	ArrayList loadedIds;
	ArrayList records;
	ArrayList selectedRecords;
	
	private Map userInfo;

	Handler handler = new HistoryRecordHandler2(this);
	RequestListener requestListener = new HistoryRecordListListener(this);

	private void initViews() {
		records = new ArrayList();
		selectedRecords = new ArrayList();
		loadedIds = new ArrayList();

		listView = (XListView) this.findViewById(R.id.RecordhistoryList);
		backLayout = (LinearLayout) this.findViewById(R.id.local_back);
		backLayout.setOnClickListener(new HistoryBackClickListener(this));
		// Pull-up loading is on and pull-down refresh is off; both callbacks are routed to this
		// activity.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);

		adapter = new HistoryRecordAdapter(this);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new HistoryItemClickListener(this));
	}

	/**
	 * A record's badge key: the first six characters of its year_month followed by its week_no,
	 * e.g. "201403" + "2" gives "2014032".
	 */
	static String recordKey(List record) {
		// Index 1 must hold a String of at least six characters or substring throws; index 2 must
		// hold the week_no String.
		return ((String) record.get(1)).substring(0, 6) + (String) record.get(2);
	}

	final boolean isLoaded(String id) {
		if (loadedIds != null) {
			// Linear search by equals with id as the receiver, so id must not be null; a null list
			// counts as not loaded.
			for (int i = 0; i < loadedIds.size(); i++) {
				if (id.equals(loadedIds.get(i))) {
					return true;
				}
			}
		}
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_baby_record);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		serverDao = new ServerDao(this, false);
		pageIndex = 0;
		
		userInfo=AccessTokenKeeper.readAccessToken(this);
		userId=(String) userInfo.get("USERID");
		session=(String) userInfo.get("SESSION");
		babyId=getIntent().getStringExtra("babyid");
		classId=getIntent().getStringExtra("CLASSID");
		
		initViews();
		serverDao.getBabyRecordList(pageIndex+"",
				babyId, classId, userId, session,
				requestListener);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
	}

	@Override
	public void onLoadMore() {
		// Each pull posts message 1002 only after 3000 ms, and repeated pulls queue repeated
		// messages.
		handler.sendEmptyMessageDelayed(1002, 3000);
	}

	@Override
	public void onRefresh() {
		handler.sendEmptyMessageDelayed(1001, 3000);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		loadedIds.clear();
		handler.sendEmptyMessage(1005);
	}
	
}
