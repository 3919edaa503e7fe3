/*
 * Lists the teacher's sign-in items and starts the sign-in screen for a tapped one. onCreateView
 * inflates the layout, injects listView with ViewUtils and then runs initData, which wires the
 * list and requests the items once through signupListListener. A tap copies the item's plan id,
 * class id, class name and class time into the intent. For "Z" or "P" units it starts the screen
 * with SIGNTYPE 0; for other units it first shows a dialog to pick the sign type.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListView;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Class_kecheng_qiandao extends Fragment implements
		OnItemClickListener, XListViewListener {
	/**
	 * One Intent is kept and reused for every tap, so extras from an earlier tap stay on it unless
	 * they are overwritten.
	 */
	private Intent intent;
	/**
	 * 服务类
	 */
	private ServerDao serverDao;
	/**
	 * 布局
	 */
	private @ViewInject(R.id.classlist)
	XListView listView;

	CourseSignAdapter itemAdapter;

	/**
	 * 其它
	 */
	ArrayList<ArrayList<String>> itemList;
	ArrayList signedItems;
	private Map accessToken;
	private String userId, session, unitType;

	/**
	 * 异步调用管理类
	 */

	Handler handler = new CourseSignHandler(this);
	private RequestListener signupListListener = new CourseSignRequestListener(
			this);

	/**
	 * 显示签到类型选择框
	 * 
	 * @param intent2
	 */
	private void showSignTypeDialog(final Intent intent2) {

		// The dialog is shown before its window content is replaced, since AlertDialog builds its
		// own content when shown. Its size is 200 by 180 density-independent pixels converted to
		// pixels, so at density 2.0 it is 400 by 360.
		float density = getResources().getDisplayMetrics().density;
		AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.sign_type_dialog_layout);
		window.setLayout((int) (200 * density), (int) (180 * density));
		Button locationBut = (Button) window
				.findViewById(R.id.location_button);
		Button reportBut = (Button) window
				.findViewById(R.id.reporttime_button);
		Button cancelBut = (Button) window.findViewById(R.id.cancel_button);
		// Each button listener is handed this fragment and the dialog, and all but the cancel
		// listener also get the prepared intent.
		locationBut.setOnClickListener(new CourseSignDialogClickListener(this,
				intent2, dialog));

		reportBut.setOnClickListener(new SignTypeConfirmListener(this,
				intent2, dialog));
		cancelBut.setOnClickListener(new DialogCancelListener(this, dialog));

	}

	/**
	 * 初始化界面
	 */
	private void initData() {
		// This runs from onCreateView after ViewUtils.inject, so listView is already set. Pull
		// loading and refreshing are turned off, which leaves onLoadMore and onRefresh with no
		// work.
		intent = new Intent();
		itemAdapter = new CourseSignAdapter(Class_kecheng_qiandao.this);
		signedItems = new ArrayList();
		itemList = new ArrayList();
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		listView.setAdapter(itemAdapter);
		listView.setOnItemClickListener(this);// 列表选择事件
		serverDao = new ServerDao(getActivity(), false);
		accessToken = AccessTokenKeeper.readAccessToken(this.getActivity());
		// unitType is read here, and onItemClick uses it to decide whether the sign-type dialog is
		// shown.
		unitType = (String) accessToken.get("unit_type");
		session = (String) accessToken.get("SESSION");
		userId = (String) accessToken.get("USERID");
		serverDao.GetTeacherSignupListInfo(userId, session, signupListListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.class_xlistview, container, false);
		ViewUtils.inject(this, view);
		initData();
		return view;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		intent.setClass(Class_kecheng_qiandao.this.getActivity(),
				Class_CLassmate_qiandaoActivity.class);

		// position minus 1 skips the non-data first row. The itemList row holds plan id at 4,
		// class id at 5, class name at 1 and class time at 3.
		intent.putExtra("planid",
				(String) ((List) itemList.get(position - 1)).get(4));
		intent.putExtra("classid",
				(String) ((List) itemList.get(position - 1)).get(5));
		intent.putExtra("classname",
				(String) ((List) itemList.get(position - 1)).get(1));
		intent.putExtra("CLASSTIME",
				(String) ((List) itemList.get(position - 1)).get(3));
		// A null unit type fails both checks and takes the dialog branch.
		if ("Z".equalsIgnoreCase(unitType) || "P".equalsIgnoreCase(unitType)) {
			intent.putExtra("SIGNTYPE", 0);
			startActivity(intent);
		} else {
			showSignTypeDialog(intent);
		}

	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onLoadMore() {

	}


	@Override
	public void onRefresh() {

	}

}
