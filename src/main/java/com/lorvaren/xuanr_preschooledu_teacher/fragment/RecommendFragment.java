package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.entities.PushMessage;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListView;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListViewListener;

import java.util.List;

public class RecommendFragment extends LazyFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, XListViewListener {

	XListView recommendList;
	OnRecommendNumChangeListener recommendListener;
	RecommendAdapter recommendAdapter;
	List recommendMessages;
	private View contentView;

	Handler handler = new RecommendHandler(this);

	private BroadcastReceiver receiver = new RecommendReceiver(this);
	private boolean viewCreated;

	private void initViews() {
		contentView = getActivity().getLayoutInflater().inflate(
				R.layout.cmd_recommendcenter_fragment_layout, null, false);
		recommendList = (XListView) contentView
				.findViewById(R.id.messageListView);
		recommendAdapter = new RecommendAdapter(this);
	}

	private void setupListView() {
		recommendList.setPullLoadEnable(false);
		recommendList.setPullRefreshEnable(false);
		recommendList.setXListViewListener(this);
		recommendList.setAdapter(recommendAdapter);
		recommendList.setOnItemClickListener(this);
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

		registerRecommendReceiver();

		recommendMessages = DbMessageDao.getInstance(getActivity())
				.getMessagesByType("2");

		initViews();
		setupListView();
		recommendListener.onRecommendNumChanged(DbMessageDao.getInstance(
				getActivity()).getMessagesByTypeAndState("2", "0").size());

	}

	protected void registerRecommendReceiver() {

		IntentFilter filter = new IntentFilter();
		filter.addAction("msg-action-name");
		getActivity().registerReceiver(receiver, filter);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			recommendListener = (OnRecommendNumChangeListener) activity;
		} catch (ClassCastException e) {

			throw new ClassCastException(activity.toString()
					+ "must implement OnRecommendNumChangeListener");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(receiver);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		viewCreated = true;
		loadData();
		return contentView;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onRefresh() {
		handler.sendEmptyMessageDelayed(1001, 3000);

	}

	@Override
	public void onLoadMore() {
		handler.sendEmptyMessageDelayed(1001, 3000);
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int id, long arg3) {
		PushMessage message = (PushMessage) recommendMessages.get(id - 1);
		message.state = "1";
		DbMessageDao.getInstance(getActivity()).updateMessage(message);
		handler.sendEmptyMessage(1002);
	}

}
