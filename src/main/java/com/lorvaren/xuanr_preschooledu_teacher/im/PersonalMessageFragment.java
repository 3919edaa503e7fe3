/*
 * Shows a two-level expandable list for the signed-in user, filled from one server request sent
 * when the view is created. onCreateView inflates the layout, injects the list view, then init
 * builds fresh group and child lists, a PersonalExpandableAdapter and a child-click listener on
 * this fragment, and sends an empty parameter map through ServerDao. The reply goes to
 * requestListener, which, like the handler, is field-initialized with this fragment at
 * construction and so exists before init runs; onDestroy flags serverDao as exited.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PersonalMessageFragment extends Fragment
{
	@ViewInject(R.id.picm_listview)
	private ExpandableListView expandableListView;
	
	private ArrayList groups;
	private ArrayList children;
	private PersonalExpandableAdapter adapter;
	
	private Map userInfo;
	private ServerDao serverDao;
	private int requestCount;
	
	private boolean loading = false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.personal_index_chat_message, container, false);
		// Injection must run on the inflated view before init touches expandableListView.
		ViewUtils.inject(this, view);
		init();
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
	}
	
	private Handler handler = new PersonalMessageHandler(this);
	private void init()
	{
		
		groups = new ArrayList();
		children = new ArrayList();
		
		serverDao = new ServerDao(getActivity(), false);
		requestCount = 0;
		
		userInfo = AccessTokenKeeper.readAccessToken(getActivity());
        adapter = new PersonalExpandableAdapter(this);
		expandableListView.setAdapter(adapter);
		// A null indicator removes the default expand arrow from group rows.
		expandableListView.setGroupIndicator(null);
		expandableListView.setOnChildClickListener(new PersonalMessageChildClickListener(this));
		
		HashMap params = new HashMap();
		serverDao.ServerRequestCallback(params, requestListener);
	}

	private RequestListener requestListener = new PersonalMessageRequestListener(this);
}
