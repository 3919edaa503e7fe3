package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.im.IMMessageActivity;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_teacher.usercenter.AboutTongMiActivity;
import com.lorvaren.xuanr_preschooledu_teacher.usercenter.LoginActivity;
import com.lorvaren.xuanr_preschooledu_teacher.usercenter.MyNotesActivity;
import com.lorvaren.xuanr_preschooledu_teacher.usercenter.PersonalProfileActivity;
import com.lorvaren.xuanr_preschooledu_teacher.usercenter.SettingActivity;

import java.util.List;
import java.util.Map;

public class UserCenterFragment extends LazyFragment implements
		View.OnClickListener {

	private View rootView;

	private View settingView;
	View loginView;
	View loginPromptView;
	TextView headName;
	TextView loginName;
	TextView homeName;
	ImageView userHeader;
	ImageView userHeader1;
	private BroadcastReceiver loginReceiver = new LoginReceiver(this);
	private ServerDao serverDao;
	private AlertDialog dialog;
	private Intent navIntent;
	private View profileView;
	private View myNotesView;
	private View aboutView;
	private View redFlowerView;
	private String userId;
	private String sessionId;
	List redFlowerInfo;
	private View comingSoonView;
	private View childMoneyView;
	private View messageCenterView;
	List childMoneyInfo;
	Map userInfo;
	private boolean viewCreated;

	final void showCoinBalanceDialog(String num) {
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.cmd_account_coin_layout);
		((TextView) window.findViewById(R.id.coindialog_coins1_tv))
				.setText("当前剩余童币：" + num);
	}

	final void showStatsDialog(String num1, String num2) {
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.cmd_account_stats_layout);
		((TextView) window.findViewById(R.id.coindialog_coins1_tv))
				.setText(getString(R.string.user_center_red_flower_num,num1));
		((TextView) window.findViewById(R.id.coindialog_coins2_tv))
				.setText(getString(R.string.user_center_accumulative_gold_coins,num2));
	}

	private void initViews() {

		rootView = getActivity().getLayoutInflater().inflate(
				R.layout.cmd_usercenter_fragment_layout, null, false);
		loginPromptView = rootView.findViewById(R.id.home_login_prompt);
		homeName = (TextView) rootView.findViewById(R.id.home_name_tv);
		headName = (TextView) rootView.findViewById(R.id.hoem_header1_tv);
		loginName = (TextView) rootView.findViewById(R.id.name_tv);
		settingView = rootView.findViewById(R.id.home_setting);
		profileView = rootView.findViewById(R.id.home_userinfo);
		myNotesView = rootView.findViewById(R.id.home_mynote);
		aboutView = rootView.findViewById(R.id.home_about);
		redFlowerView = rootView.findViewById(R.id.home_redflower);
		userHeader = (ImageView) rootView.findViewById(R.id.home_header_iv);
		userHeader1 = (ImageView) rootView.findViewById(R.id.hoem_header_iv);
		loginView = rootView.findViewById(R.id.home_click_login);
		comingSoonView = rootView.findViewById(R.id.home_streaming_media);
		childMoneyView = rootView.findViewById(R.id.home_account_coin);
		messageCenterView = rootView.findViewById(R.id.home_messageCenter);
	}

	private void setListeners() {

		settingView.setOnClickListener(this);
		profileView.setOnClickListener(this);
		myNotesView.setOnClickListener(this);
		aboutView.setOnClickListener(this);
		redFlowerView.setOnClickListener(this);
		comingSoonView.setOnClickListener(this);
		childMoneyView.setOnClickListener(this);
		messageCenterView.setOnClickListener(this);
		loginView.setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		if (!viewCreated || userVisible) {
			return;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerLoginReceiver();
		serverDao = new ServerDao(getActivity(), false);
		userInfo = AccessTokenKeeper.readAccessToken(getActivity());
		userId = (String) userInfo.get("USERID");
		sessionId = (String) userInfo.get("SESSION");
		navIntent = new Intent();
		dialog = new AlertDialog.Builder(getActivity()).create();
		userInfo = AccessTokenKeeper.readAccessToken(getActivity());
		initViews();
		setListeners();
		handler.sendEmptyMessage(1001);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		viewCreated = true;
		loadData();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
		getActivity().unregisterReceiver(loginReceiver);
	}

	protected void registerLoginReceiver() {

		IntentFilter filter = new IntentFilter();
		filter.addAction("login-action-name");
		getActivity().registerReceiver(loginReceiver, filter);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.home_setting:
			navIntent.setClass(getActivity(), SettingActivity.class);
			startActivity(navIntent);
			break;
		case R.id.home_click_login:
			navIntent.setClass(getActivity(), LoginActivity.class);
			startActivity(navIntent);
			break;
		case R.id.home_userinfo:
			navIntent.setClass(getActivity(), PersonalProfileActivity.class);
			startActivity(navIntent);
			break;
		case R.id.home_mynote:
			navIntent.setClass(getActivity(), MyNotesActivity.class);
			startActivity(navIntent);
			break;
		case R.id.home_about:
			navIntent.setClass(getActivity(), AboutTongMiActivity.class);
			startActivity(navIntent);
			break;
		case R.id.home_streaming_media:
			Toast.makeText(getActivity(),
					"您好！该板块正在建设，敬请期待。", Toast.LENGTH_SHORT).show();
			break;
		case R.id.home_redflower:
			serverDao.GetTeacherRedFlowerInfo(userId, sessionId,
					redFlowerListener);
			break;
		case R.id.home_account_coin:
			serverDao.getTeacherChildMoney(userId, sessionId,
					childMoneyListener);
			break;
		case R.id.home_messageCenter:
			startActivity(new Intent(getActivity(), IMMessageActivity.class));
			Toast.makeText(getActivity(),
					"您好！该板块正在建设，敬请期待。", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	private RequestListener childMoneyListener = new ChildMoneyListener(this);

	private RequestListener redFlowerListener = new RedFlowerListener(this);

	Handler handler = new UserCenterHandler(this);
}
