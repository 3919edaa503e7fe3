/*
 * Lets a teacher sign in the children of one class for a plan and class time. onCreate takes the
 * plan id, class id, class name and class time from the Intent and reads session, user id and unit
 * id from the access token. It then asks the server for the class's children through
 * babyListListener. The select-all button marks every child, and the sign button gathers the names
 * of flagged children and sends them with TeacherSignupToBaby to signupListener. Each studentList
 * row holds the child's name at index 1, and signFlags is read by the same index.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * 教师签到界面
 * 
 */
public class Class_classmate_qiandao extends Activity implements
		OnItemClickListener, OnClickListener {
	

	/**
	 * 布局
	 */

	ClassmateGridAdapter listAdapter;
	Button signButton;
	private XListView listView;
	private TextView titleView;
	private View selectAllView;
	private RelativeLayout bottomLayout;
	private LinearLayout backLayout;

	/**
	 * 其它
	 */
	String planId, classId, classTime, userId, session;
	private String className, unitId;
	private Map accessToken;
	/**
	 * This page index is sent with the list request; it stays 0 here because pull loading is
	 * turned off in bindListeners.
	 */
	int pageIndex = 0;
	private List signedNames;
	/**
	 * checkedNames is static, so every instance of this screen shares one list, and initViews
	 * replaces it with a new empty list each time a screen is created.
	 */
	private static List checkedNames;
	/**
	 * selectFlags and signFlags are read by the same index as studentList, with one Boolean per
	 * child.
	 */
	ArrayList selectFlags;
	ArrayList studentList, pendingList, signFlags;

	/**
	 * 管理类
	 */
	ServerDao serverDao;

	/**
	 * 异步处理
	 */

	Handler handler = new ClassmateSignUpHandler(this);
	RequestListener babyListListener = new ClassmateSignUpListListener(this);
	private RequestListener signupListener = new ClassmateSignInListener(this);

	/**
	 * 初始化界面
	 */
	private void initViews() {
		listView = (XListView) findViewById(R.id.classlist);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(className);
		selectAllView = findViewById(R.id.selectall_button);
		selectAllView.setVisibility(View.VISIBLE);
		signButton = (Button) findViewById(R.id.sign_button);
		bottomLayout = (RelativeLayout) findViewById(R.id.relativelayout1);
		bottomLayout.setVisibility(View.VISIBLE);
		listAdapter = new ClassmateGridAdapter(Class_classmate_qiandao.this);
		studentList = new ArrayList();
		signedNames = new ArrayList();
		checkedNames = new ArrayList();
		selectFlags = new ArrayList();
		signFlags = new ArrayList();
		signButton.setClickable(false);

	}

	/**
	 * 绑定监听
	 */
	private void bindListeners() {
		// Pull loading and pull refreshing are both off, so the list itself never asks for pages
		// beyond the first.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(this);
		backLayout = (LinearLayout) findViewById(R.id.title_cancel_layout);
		backLayout.setOnClickListener(this);
		signButton.setOnClickListener(this);
		selectAllView.setOnClickListener(this);
	}

	/**
	 * 列表选择事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_cancel_layout:
			finish();
			break;
		// Select-all fills checkedNames, selectFlags and signFlags for every student. The sign
		// button reads signFlags.
		case R.id.selectall_button:
			listAdapter.notifyDataSetChanged();
			selectFlags.clear();
			checkedNames.clear();
			signFlags.clear();
			for (int i = 0; i < studentList.size(); i++) {
				checkedNames.add((String) ((List) studentList.get(i)).get(1));
				selectFlags.add(true);
				signFlags.add(true);
			}
			for (int i = 0; i < studentList.size(); i++) {
				System.out.println(selectFlags.get(i));
			}
			for (int i = 0; i < checkedNames.size(); i++) {
			}
			break;
		case R.id.sign_button:
			// flag becomes true at the first true entry of signFlags, and the loop stops there.
			Boolean flag = false;
			for (int i = 0; i < signFlags.size(); i++) {
				if ((Boolean) signFlags.get(i)) {
					flag = true;
					break;
				}
			}
			// An empty signFlags or studentList gets the no-children toast. Otherwise, all-false
			// flags get the nothing-selected toast, and the request is reached only when some flag
			// is true.
			if (signFlags.size() == 0 || studentList.size() == 0) {
				Toast.makeText(getApplicationContext(), "亲，这个班级还没有小朋友要签到哟!",
						Toast.LENGTH_SHORT).show();
			} else {
				if (!flag) {
					Toast.makeText(getApplicationContext(),
							"亲，还没有点击要签到的小朋友哦!", Toast.LENGTH_SHORT).show();

				} else {
					signedNames.clear();
					// This walks studentList by index and reads signFlags at the same index, so
					// signFlags must be at least as long as studentList. Example: three children
					// with flags false, true, true send the index-1 names of rows 1 and 2.
					for (int i = 0; i < studentList.size(); i++) {
						if ((Boolean) signFlags.get(i)) {
							signedNames.add((String) ((List) studentList.get(i))
									.get(1));
						}

					}
					signButton.setClickable(false);
					Log.i("INFO", "userid:" + userId
							+ " classtime" + classTime + " unitid:" + unitId
							+ " planid:" + planId + " babyList:"
							+ signedNames.toString());
					serverDao.TeacherSignupToBaby(userId, session, classTime,
							unitId, planId, signedNames, signupListener);
				}
			}
			break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up views, and initViews must run before
		// bindListeners, which attaches listeners to the views it found.
		setContentView(R.layout.classmate_grid);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		planId = this.getIntent().getStringExtra("planid");
		classId = this.getIntent().getStringExtra("classid");
		className = this.getIntent().getStringExtra("classname");
		classTime = this.getIntent().getStringExtra("CLASSTIME");
		serverDao = new ServerDao(this, false);
		initViews();
		bindListeners();
		// Session, user id and unit id are read before the children request, which sends session
		// and user id; unit id is sent later with the sign-in.
		accessToken = AccessTokenKeeper.readAccessToken(this
				.getApplicationContext());
		session = (String) accessToken.get("SESSION");
		userId = (String) accessToken.get("USERID");
		unitId = (String) accessToken.get("unit_id");
		serverDao.getClassBabySignUpListInfo(classId, planId, pageIndex + "",
				classTime, userId, session, babyListListener);

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Marks the ServerDao as exiting when the screen is destroyed.
		serverDao.setExit(true);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with a repeat count of 0 closes the screen; false is returned for every key, so the
		// event is not marked as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.finish();
		}
		return false;
	}

}
