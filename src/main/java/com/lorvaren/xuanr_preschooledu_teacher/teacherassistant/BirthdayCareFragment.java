/*
 * Lists push messages of type "3" read from the local DbMessageDao store, and swaps the list for
 * an empty-state text when there are none. onCreateView builds the views with both pull gestures
 * off; onActivityCreated then creates the ServerDao, registers a receiver for "msg-action-name",
 * reads the user fields from the token, loads the messages and binds the adapter. Each matching
 * broadcast posts 1002 to the handler, which the fragment built with itself. onDestroy unregisters
 * the receiver and flags the ServerDao, so the two calls stay paired with the ones in
 * onActivityCreated.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.entities.PushMessage;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListView;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListViewListener;

import java.util.List;
import java.util.Map;

public class BirthdayCareFragment extends Fragment implements OnItemClickListener,XListViewListener {

	private XListView listView;
	BirthdayCareAdapter adapter;
	List<PushMessage> messages;
	private Intent intent;
	private TextView emptyView;
	ServerDao serverDao;
	private Map tokenInfo;
	String userName,userId,sessionId;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main_data, container, false);
		listView = (XListView) view.findViewById(R.id.listView1);
		// Both pulls are turned off, which is why onRefresh and onLoadMore can stay empty.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		
		listView.setXListViewListener(this);
		
		emptyView = (TextView) view.findViewById(R.id.emptyView);
		
		return view;
	}

	
	
	/**
	 * 如果没有数据，就显示没有数据并且隐藏ListView
	 */
	final void refreshEmptyState() {
		// Null and an empty list are handled alike, e.g. when the store returns nothing or the
		// messages were never loaded.
		if(messages == null || messages.size() == 0){
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}else{
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}
	
	private void initAdapter() {
		// The adapter gets the fragment itself, so it can reach messages and the other
		// package-visible fields.
		adapter = new BirthdayCareAdapter(this);
	}
	private void bindAdapter() {
		listView.setAdapter(adapter);
	}
	
	
	/*----------------------------------------------------------------------
	* 
	* 注册通知
	* 
	 * ---------------------------------------------------------------------*/
	protected void registerMessageReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("msg-action-name");
		// Registered on the host activity, so the same activity must unregister it in onDestroy.
		getActivity().registerReceiver(messageReceiver, filter);
	}

	/**
	 * The intent's contents are ignored: every broadcast with the action posts the same 1002
	 * message. Because the receiver runs on the main thread, it cannot fire until
	 * onActivityCreated has returned and the messages are loaded.
	 */
	private BroadcastReceiver messageReceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			//教师助手、生日祝福
			handler.sendEmptyMessage(1002);
			
		}
		
	};
	
	/*------------------------------------------------------------------------------
	* 
	* 开始
	* 
	 * -----------------------------------------------------------------------------*/
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		serverDao = new ServerDao(getActivity(),false);
		this.registerMessageReceiver();
		
		intent = new Intent();
		tokenInfo = AccessTokenKeeper.readAccessToken(getActivity());
		userName = (String) tokenInfo.get("name");
		userId = (String) tokenInfo.get("USERID");
		sessionId = (String) tokenInfo.get("SESSION");
		// Type "3" selects the messages this tab shows; the list is read once here and not
		// reloaded by this class.
		messages = DbMessageDao.getInstance(getActivity()).getMessagesByType("3");
		
		initAdapter();
		bindAdapter();
		// Needs listView and emptyView from onCreateView, which always runs before
		// onActivityCreated.
		refreshEmptyState();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();

		// getActivity() is still attached at this point, so the receiver comes off the same
		// context it was put on.
		getActivity().unregisterReceiver(messageReceiver);
		serverDao.setExit(true);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		
	}
	

	/*-----------------------------------------------------------
	 * 
	 * 获得后台信息将其显示在UI上的消息处理;
	 *-----------------------------------------------------------
	 */
	public Handler handler = new BirthdayCareHandler(this);
	
	
	/*-------------------------------------------------------------------------------
	 * 
	 * 处理服务器请求返回的消息;
	 * 
	 ------------------------------------------------------------------------------*/
	private RequestListener requestListener = new BirthdayCareRequestListener(this);
}
