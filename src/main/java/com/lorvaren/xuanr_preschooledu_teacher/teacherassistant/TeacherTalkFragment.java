/*
 * Shows a grey "under construction" text in place of a message list. onCreateView inflates the
 * shared list layout with both pulls off and attaches a PushMessageAdapter that holds a
 * back-reference to this fragment. onActivityCreated hides the list and appends the text to
 * contentLayout, so it depends on the views made in onCreateView. The handler and request listener
 * are built with the fragment when it is constructed.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListView;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListViewListener;

import java.util.List;

public class TeacherTalkFragment extends Fragment implements OnItemClickListener,XListViewListener {

	private XListView listView;
	PushMessageAdapter adapter;
	List messages;
	private TextView emptyView;
	String userName,userId,sessionId;
	ServerDao serverDao;
	private LinearLayout contentLayout;
	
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
		adapter = new PushMessageAdapter();
		// The back-reference is set before setAdapter, so the adapter already has it when the list
		// first asks it for rows.
		adapter.fragment = this;
		listView.setAdapter(adapter);
		
		emptyView = (TextView) view.findViewById(R.id.emptyView);
		
		contentLayout = (LinearLayout) view.findViewById(R.id.contentLayout);
		
		return view;
	}

	
	/**
	 * 隐藏列表，显示“该栏目正在建设，敬请期待！”
	 */
	final void showUnderConstructionNotice() {
		// GONE rather than INVISIBLE, so the list takes no space and the notice sits near the top.
		listView.setVisibility(View.GONE);
		TextView textView = new TextView(getActivity());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The 200 top margin is in raw pixels, so the gap looks smaller on denser screens.
		params.setMargins(0, 200, 0, 0);
		textView.setLayoutParams(params);
		textView.setText("该栏目正在建设，敬请期待！");
		// A bare number here is taken as scaled pixels (sp), so the text follows the user's font
		// size.
		textView.setTextSize(18);
		textView.setTextColor(getResources().getColor(R.color.over_gray));
		// Appended after contentLayout's existing children; a second call would add a second
		// notice.
		contentLayout.addView(textView);
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so listView and contentLayout are already set.
		this.showUnderConstructionNotice();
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
	 * 消息处理;
	 *-----------------------------------------------------------
	 */
	public Handler handler = new TeacherTalkHandler(this);
	
	/*-------------------------------------------------------------------------------
	 * 
	 * 处理服务器请求返回的消息;
	 * 
	 ------------------------------------------------------------------------------*/
	private RequestListener requestListener = new TeacherTalkRequestListener(this);
}
