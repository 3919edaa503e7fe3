/*
 * Shows one child's profile and parent accounts to a teacher. onCreate reads the child and class
 * ids from the Intent and the session, user id and unit type from the stored access token. It then
 * starts three server requests: the child details, the main account and the sub account, each
 * answered through its own RequestListener. The unit type picks the detail route and the layout:
 * "Z" or "P" units use GetBabyDetailInfo and show the full detail block, and other units send a
 * CHILDBABY-DETAILINFO request map and show only a leave count. fillBabyInfo and fillClassInfo
 * copy the babyDetail and parentDetail lists into the views once those lists hold data.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader;
import com.lorvaren.xuanr_preschooledu_teacher.util.StorageUtils;
import com.lorvaren.xuanr_preschooledu_teacher.util.TimeFormatter;
import com.lorvaren.xuanr_preschooledu_teacher.widget.NoScrollListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.class_baby_info)
public class Class_babyinfo_List extends Activity {

	/**
	 * The ids come from the launching Intent extras "babyid" and "class_id", while session, userId
	 * and unitType come from the access token map read in onCreate.
	 */
	private String babyId, classId, session, userId, unitType;
	private Map requestParams, accessToken;

	/**
	 * fillBabyInfo reads babyDetail by position and fillClassInfo reads parentDetail by position;
	 * findViews starts all three lists empty.
	 */
	ArrayList babyDetail;
	ArrayList parentDetail;
	ArrayList leaveDetail;
	/**
	 * ViewUtils.inject in onCreate sets these injected fields. findViews then looks most of them
	 * up again by the same ids, while leaveCountView and detailLayout keep only the injected
	 * value.
	 */
	@ViewInject(R.id.image_babyinfo_avatar)
	private ImageView avatarView;
	@ViewInject(R.id.baby_info_name)
	private TextView nameView;
	@ViewInject(R.id.babyinfo_baby_sex)
	private TextView sexView;
	@ViewInject(R.id.baby_info_brithday)
	private TextView birthdayView;
	@ViewInject(R.id.baby_info_nation)
	private TextView nationView;
	@ViewInject(R.id.baby_info_height)
	private TextView heightView;
	@ViewInject(R.id.baby_info_weight)
	private TextView weightView;
	@ViewInject(R.id.baby_info_blood)
	private TextView bloodView;
	@ViewInject(R.id.baby_info_hobby)
	private TextView hobbyView;
	@ViewInject(R.id.baby_info_habit)
	private TextView habitView;
	@ViewInject(R.id.baby_info_health)
	private TextView healthView;
	@ViewInject(R.id.baby_info_remark)
	private TextView remarkView;

	@ViewInject(R.id.parent_info_name)
	private TextView parentNameView;
	@ViewInject(R.id.parent_info_relate_name)
	private TextView relationView;
	@ViewInject(R.id.parent_info_phone)
	private TextView parentPhoneView;
	@ViewInject(R.id.parent_info_class)
	private TextView extraView;
	@ViewInject(R.id.parent_info_teacher)
	private TextView teacherView;
	@ViewInject(R.id.parent_info_status)
	private TextView statusView;
	@ViewInject(R.id.babyinfo_parent_list)
	private NoScrollListView parentListView;
	@ViewInject(R.id.title_cancel_layout)
	private LinearLayout parentLayout;
	@ViewInject(R.id.baby_leave_count)
	private TextView leaveCountView;
	@ViewInject(R.id.babyinfo_detail_layout)
	private LinearLayout detailLayout;

	BabyInfoAdapter adapter;
	private ServerDao serverDao;
	ArrayList<List<String>> detailList;
	/**
	 * 异步调用管理类
	 */
	Handler handler = new BabyInfoListHandler(this);
	/**
	 * Each listener is built with this activity so its callback can reach the fields above, and
	 * detailListener serves both detail routes chosen in onCreate.
	 */
	private RequestListener detailListener = new BabyDetailListener(this);
	private RequestListener mainAccountListener = new MainAccountListener(this);
	private RequestListener subAccountListener = new SubAccountListener(this);

	/**
	 * 初始化界面
	 */
	private void findViews() {
		avatarView = (ImageView) findViewById(R.id.image_babyinfo_avatar);
		// Requesting focus on the avatar puts the screen's first focus on the image.
		avatarView.setFocusable(true);
		avatarView.setFocusableInTouchMode(true);
		avatarView.requestFocus();
		nameView = (TextView) findViewById(R.id.baby_info_name);
		sexView = (TextView) findViewById(R.id.babyinfo_baby_sex);
		birthdayView = (TextView) findViewById(R.id.baby_info_brithday);
		nationView = (TextView) findViewById(R.id.baby_info_nation);

		heightView = (TextView) findViewById(R.id.baby_info_height);
		weightView = (TextView) findViewById(R.id.baby_info_weight);
		bloodView = (TextView) findViewById(R.id.baby_info_blood);
		hobbyView = (TextView) findViewById(R.id.baby_info_hobby);
		habitView = (TextView) findViewById(R.id.baby_info_habit);
		healthView = (TextView) findViewById(R.id.baby_info_health);
		remarkView = (TextView) findViewById(R.id.baby_info_remark);

		parentNameView = (TextView) findViewById(R.id.parent_info_name);
		relationView = (TextView) findViewById(R.id.parent_info_relate_name);
		parentPhoneView = (TextView) findViewById(R.id.parent_info_phone);
		extraView = (TextView) findViewById(R.id.parent_info_class);
		teacherView = (TextView) findViewById(R.id.parent_info_teacher);
		statusView = (TextView) findViewById(R.id.parent_info_status);
		parentListView = (NoScrollListView) findViewById(R.id.babyinfo_parent_list);
		// The adapter is built with this activity and attached before any data arrives, so the
		// parent list starts empty.
		adapter = new BabyInfoAdapter(Class_babyinfo_List.this);
		parentListView.setAdapter(adapter);

		babyDetail = new ArrayList();
		parentDetail = new ArrayList();
		leaveDetail = new ArrayList();
		parentLayout = (LinearLayout) findViewById(R.id.title_cancel_layout);

	}

	/**
	 * 显示小朋友的具体信息
	 */
	final void fillBabyInfo() {

		// babyDetail must be filled before this runs. Index 0 goes to ImageLoader for the avatar,
		// and indices 1 to 4 fill the name, sex, birthday and nation lines through string
		// resources.
		ImageLoader.getInstance(this).display(avatarView,
				(String) babyDetail.get(0));

		String babyname = this.getString(R.string.child_name,
				babyDetail.get(1));
		nameView.setText(babyname);
		String babysex = this.getString(R.string.child_sex,
				StorageUtils.getSexText((String) babyDetail.get(2)));
		sexView.setText(babysex);
		String babybri = this.getString(R.string.child_brithday,
				TimeFormatter
						.formatDate((String) babyDetail.get(3)));
		birthdayView.setText(babybri);
		String babtnation = this.getString(R.string.child_nation,
				babyDetail.get(4));
		nationView.setText(babtnation);
		// This is the same unit-type test as onCreate, so the fields shown match the request that
		// filled babyDetail. "Z" or "P" in any case reads indices 5 to 11 and hides the leave
		// count, so babyDetail needs at least 12 entries; any other type, null included, reads
		// only index 5 as the leave count.
		if ("Z".equalsIgnoreCase(unitType) || "P".equalsIgnoreCase(unitType)) {
			leaveCountView.setVisibility(View.GONE);
			String babheight = this.getString(R.string.child_height,
					babyDetail.get(5));
			heightView.setText(babheight);
			// Indices 6 and 7 pass through TimeFormatter.formatTime before going into their string
			// resources, while index 5 is used as it is.
			String babweight = this.getString(R.string.child_weight,
					TimeFormatter.formatTime((String) babyDetail.get(6)));
			weightView.setText(babweight);
			String babblood = this.getString(R.string.child_blooddate,
					TimeFormatter.formatTime((String) babyDetail.get(7)));
			bloodView.setText(babblood);
			hobbyView.setText((CharSequence) babyDetail.get(8));
			habitView.setText((CharSequence) babyDetail.get(9));
			healthView.setText((CharSequence) babyDetail.get(10));
			remarkView.setText((CharSequence) babyDetail.get(11));
		} else {
			leaveCountView.setVisibility(View.VISIBLE);
			leaveCountView.setText("请假次数：" + (String) babyDetail.get(5));
		}

	}

	/**
	 * 显示家长信息
	 */
	final void fillClassInfo() {
		// parentDetail needs at least six entries. Index 2 goes through TimeFormatter.formatDate
		// into the child_brithday string and is shown in parentPhoneView.
		String babyname = this.getString(R.string.child_name,
				parentDetail.get(0));
		parentNameView.setText(babyname);
		String parentName = this.getString(R.string.parent_relate_name,
				parentDetail.get(1));
		relationView.setText(parentName);
		String parentTime = this.getString(R.string.child_brithday,
				TimeFormatter.formatDate((String) parentDetail.get(2)));
		parentPhoneView.setText(parentTime);
		String className = this.getString(R.string.parent_class,
				parentDetail.get(3));
		extraView.setText(className);
		// The class line is still filled, but it is hidden and takes no space in the layout.
		extraView.setVisibility(View.GONE);
		String teacherName = this.getString(R.string.parent_teacher,
				parentDetail.get(4));
		teacherView.setText(teacherName);
		String status = this.getString(R.string.parent_login_status,
				parentDetail.get(5));
		statusView.setText(status);
	}

	private void bindListeners() {

		// Clicks on the title's cancel area go to BackClickListener, which is given this activity.
		parentLayout.setOnClickListener(new BackClickListener(this));

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must run first so that detailLayout and leaveCountView, which are never looked
		// up with findViewById, are set before use.
		ViewUtils.inject(this);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		babyId = this.getIntent().getStringExtra("babyid");
		classId = this.getIntent().getStringExtra("class_id");
		// The token is read before the requests below because session and userId are sent with
		// each of them.
		accessToken = AccessTokenKeeper.readAccessToken(this);
		session = (String) accessToken.get("SESSION");
		userId = (String) accessToken.get("USERID");
		unitType = (String) accessToken.get("unit_type");
		this.serverDao = new ServerDao(this, false);
		findViews();
		bindListeners();
		Log.i("INFO", "~~~~~" + babyId + "~~~~~" + classId
				+ "~~~~~~~~~~~~~~~~~~~");
		// Example: unit type "p" sends GetBabyDetailInfo and shows detailLayout, while unit type
		// "K" hides it and sends the request map below; both answer to detailListener.
		if ("Z".equalsIgnoreCase(unitType) || "P".equalsIgnoreCase(unitType)) {

			serverDao.GetBabyDetailInfo(babyId, classId, userId, session,
					detailListener);
			detailLayout.setVisibility(View.VISIBLE);
		} else {
			detailLayout.setVisibility(View.GONE);
			// The map names the server method under JUDGEMETHOD and carries the child id, class
			// id, user id and session.
			requestParams = new HashMap();
			requestParams.put("JUDGEMETHOD", "CHILDBABY-DETAILINFO");
			requestParams.put("ID", babyId);
			requestParams.put("class_id", classId);
			requestParams.put("USERID", userId);
			requestParams.put("SESSION", session);
			// 日志中不输出会话令牌
			Map logParams = new HashMap(requestParams);
			logParams.remove("SESSION");
			Log.i("INFO", logParams.toString());
			serverDao.ServerRequestCallback(requestParams, detailListener);
			
		}

		// These two requests go out for every unit type, each with its own listener, so parent
		// account data is fetched whichever detail route was taken.
		serverDao.GetMainAccountDetailInfo(babyId, userId, session,
				mainAccountListener);
		serverDao.GetSubAccountDetailInfo(babyId, userId, session,
				subAccountListener);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Marks the ServerDao as exiting once the activity is destroyed.
		this.serverDao.setExit(true);
	}

}
