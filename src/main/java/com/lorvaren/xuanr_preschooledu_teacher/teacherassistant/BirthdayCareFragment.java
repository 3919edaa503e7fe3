package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.DaoException;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListView;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListViewListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Lists messages of type "3" from the local database. Pull-to-refresh and load-more are both off.
 */
public class BirthdayCareFragment extends Fragment implements OnItemClickListener,XListViewListener {

	private XListView listView;
	BirthdayCareAdapter adapter;
	List messages;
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
		if(messages == null || messages.size() == 0){
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}else{
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}
	
	private void initAdapter() {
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
		// Registered on the activity here and unregistered in onDestroy. The two must stay paired,
		// because unregistering a receiver that was never registered throws
		// IllegalArgumentException.
		getActivity().registerReceiver(messageReceiver, filter);
	}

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
		messages = DbMessageDao.getInstance(getActivity()).getMessagesByType("3");
		
		initAdapter();
		bindAdapter();
		refreshEmptyState();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();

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
	public Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			case 2001://接收到的sessionId已经过期;
				// An expired session triggers a login with the stored name, id and session. A
				// "2002" reply then stores the new token.
				serverDao.setLogin(userName, userId, sessionId,requestListener);
				break;

			case 2002://接收到的登陆请求，并做相应处理;
				
				break;
			case 1001://接收到的通知(未读信息);
				
				break;
			case 1002://点击推送通知，刷新本界面;
				// Replaces the list reference with a fresh query before notifying the adapter and
				// updating the empty state.
				messages = DbMessageDao.getInstance(getActivity()).getMessagesByType("3");
				
				adapter.notifyDataSetChanged();
				refreshEmptyState();
				break;
			}
		}
	};
	
	
	/*-------------------------------------------------------------------------------
	 * 
	 * 处理服务器请求返回的消息;
	 * 
	 ------------------------------------------------------------------------------*/
	private RequestListener requestListener = new RequestListener() {

		@Override
		public void onComplete(String response) {
			
			try {
				JSONObject jsonObject=new JSONObject(response);
				String type=jsonObject.getString("type");
				
				Message msg = new Message();
				// "2001" returns early. The other types are tested one by one, but a single type
				// string can match at most one of them.
				if("2001".equals(type)){
					//登陆;
					msg.what=2001;
					msg.obj = response;
					handler.sendMessage(msg);
					return;

				}
				if("2002".equals(type)){
					//登陆之后，将sessionId;以及登陆信息一起储存;
					//得到sessionid进行存储
					AccessTokenKeeper.keepAccessToken(getActivity(), response);
					msg.what = 2002;
					msg.obj = response;
					handler.sendMessage(msg);
				}
				
				if("1001".equals(type)){
					//得到未读信息；
					msg.what = 1001;
					msg.obj = response;
					handler.sendMessage(msg);
				}
			
			} catch (JSONException e) {}
		}

		@Override
		public void onIOException(IOException e) {}

		@Override
		public void onError(DaoException e) {}
	};
}
