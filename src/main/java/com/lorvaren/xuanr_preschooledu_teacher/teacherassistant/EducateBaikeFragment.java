/*
 * Shows a paged list of knowledge entries fetched from the server by unit, user and session, with
 * pull-to-load-more on and refresh off. onActivityCreated binds the adapter, reads the token
 * fields and asks for page 0; each load-more raises the page index and asks again, and every reply
 * goes to requestListener and then to the handler. rowList holds one List<String> per row, and a
 * row click opens Baikeinfo with that row's first string as "baikeid" and type "baike".
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListView;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListViewListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EducateBaikeFragment extends Fragment implements OnItemClickListener,XListViewListener {

	XListView listView;
	ArrayList dataList;
	ArrayList<List<String>> rowList;
	EducateBaikeAdapter adapter;
	private Intent intent;
	private Map tokenInfo;
	private String sessionId,userId;
	private int pageIndex;
	private ServerDao serverDao;
	private String unitId;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main_data, container, false);
		listView = (XListView) view.findViewById(R.id.listView1);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		
		listView.setXListViewListener(this);
		
		return view;
	}

	private void initAdapter() {
		adapter = new EducateBaikeAdapter(this);
		// dataList starts empty and is filled from replies; the adapter is built with the fragment
		// so it can read these fields.
		dataList = new ArrayList();
	}

	private void bindListeners() {
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initAdapter();
		// Runs before the first request, so the list is already bound when the reply arrives.
		bindListeners();
		
		serverDao = new ServerDao(getActivity(),false);
		intent = new Intent();
		tokenInfo = AccessTokenKeeper.readAccessToken(getActivity());
		sessionId = (String) tokenInfo.get("SESSION");
		userId = (String) tokenInfo.get("USERID");
		unitId = (String) tokenInfo.get("unit_id");
		// The page number is sent as a string: the first request asks for "0".
		pageIndex = 0;
		serverDao.getTecherKnowledgeListInfo(""+pageIndex, unitId, userId, sessionId, requestListener);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// One Intent is reused across clicks; each click overwrites its class and both extras
		// before starting it.
		intent.setClass(getActivity(), Baikeinfo.class);
		// The list position is shifted down by one, so position 1 reads rowList entry 0; rowList
		// must already hold the reply rows, or the lookup fails.
		intent.putExtra("baikeid", (String)((List)rowList.get(arg2-1)).get(0));
		intent.putExtra("type", "baike");
		startActivity(intent);
	}

	@Override
	public void onRefresh() {		
	}

	@Override
	public void onLoadMore() {
		
		// Raised before the request, so after the first page ("0") the first load-more asks for
		// "1", the next for "2".
		pageIndex++;
		
		serverDao.getTecherKnowledgeListInfo(""+pageIndex, unitId, userId, sessionId, requestListener);
	}
	
	/*-----------------------------------------------------------
	 * 
	 * 获得后台信息将其显示在UI上的消息处理;
	 *-----------------------------------------------------------
	 */
	Handler handler = new EducateBaikeHandler(this);
	/*-------------------------------------------------------------------------------
	 * 
	 * 处理服务器请求返回的消息;
	 * 
	 ------------------------------------------------------------------------------*/
	private RequestListener requestListener = new EducateBaikeRequestListener(this);
}
