package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_teacher.MessageDetails;
import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.centerdynamic.CentreNoticeDetailActivity;
import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.entities.PushMessage;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListView;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListViewListener;

import java.util.List;

public class MessageFragment extends LazyFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, XListViewListener {

	XListView messageList;
	MessageNumChangeListener messageListener;
	MessageAdapter messageAdapter;
	List messages;
	private View contentView;
	private boolean viewCreated;

	Handler handler = new MessageHandler(this);

	private BroadcastReceiver receiver = new MessageBroadcastReceiver(this);

	public MessageFragment() {

	}

	private void initViews() {
		contentView = getActivity().getLayoutInflater().inflate(
				R.layout.cmd_messagecenter_fragment_layout, null, false);
		messageList = (XListView) contentView
				.findViewById(R.id.messageListView);
		messageAdapter = new MessageAdapter(this);
	}

	private void setupListView() {
		messageList.setPullLoadEnable(false);
		messageList.setPullRefreshEnable(false);
		messageList.setXListViewListener(this);
		messageList.setAdapter(messageAdapter);
		messageList.setOnItemClickListener(this);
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

		registerMessageReceiver();

		messages = DbMessageDao.getInstance(getActivity()).getMessagesByType(
				"0", "1");
		initViews();
		setupListView();
		messageListener.onMessageNumChangeListener(DbMessageDao.getInstance(
				getActivity()).getMessagesByTypeAndState("0", "1", "0").size());

	}

	protected void registerMessageReceiver() {

		IntentFilter filter = new IntentFilter();
		filter.addAction("msg-action-name");
		getActivity().registerReceiver(receiver, filter);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			messageListener = (MessageNumChangeListener) activity;
		} catch (ClassCastException e) {

			throw new ClassCastException(activity.toString()
					+ "must implement OnMessageNumChangeListener");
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
		PushMessage message = (PushMessage) messages.get(id - 1);
		Intent intent;
		if ("0".equals(message.type)) {
			intent = new Intent(getActivity(), MessageDetails.class);
			intent.putExtra("TITLE", message.title);
			intent.putExtra("TIME", message.datetime);
			intent.putExtra("ADDRESS", message.comefrom);
			intent.putExtra("CONTENT", message.content);
		} else {
			intent = new Intent(getActivity(), CentreNoticeDetailActivity.class);
			intent.putExtra("id", message.comefrom);
		}
		startActivity(intent);
		message.state = "1";
		DbMessageDao.getInstance(getActivity()).updateMessage(message);
		handler.sendEmptyMessage(1002);
	}

}
