/*
 * Shows the unit's notices as a paged list that loads more pages but has pull-to-refresh turned
 * off. onCreateView builds the list and registers the fragment as its pull listener.
 * onActivityCreated then reads the stored login map, binds the adapter and requests page 0, using
 * the unit and session values from that map, with the reply going to noticeListener. Pull events
 * become handler messages, and onDestroy flags the server helper to exit.
 */
package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.entities.ActivityMessage;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListView;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListViewListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 园所公告：本单位公告的分页列表
 */
public class CentreNoticeFragment extends Fragment implements XListViewListener {
	private View rootView;
	XListView listView;
	CentreNoticeListAdapter adapter;
	/** Every page loaded so far; each row holds the notice id at 1. */
	List<List<String>> cachedNotices;
	/** The local read-state records, reread on each page. */
	List<ActivityMessage> pendingNotices;
	Map userInfo;
	/**
	 * This is the page number sent to the server as a decimal string, starting at 0.
	 */
	int pageIndex;
	ServerDao serverDao;
	/**
	 * Both are built when the fragment is constructed, so they exist before onActivityCreated
	 * sends the first request.
	 */
	Handler refreshHandler = new CentreNoticeFragmentHandler(this);
	ServerDao.RequestListener noticeListener = new CentreNoticeListListener(this);

	/**
	 * The framework calls onCreateView before this method, so listView is already set when the
	 * adapter is bound here.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		userInfo = AccessTokenKeeper.readAccessToken(getActivity());
		cachedNotices = new ArrayList<List<String>>();
		adapter = new CentreNoticeListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CentreNoticeItemClickListener(this));
		serverDao = new ServerDao(getActivity(), false);
		// The first load asks for page 0; load-more goes through the handler's 1002.
		pageIndex = 0;
		serverDao.getCentreNoticeListInfo(Integer.toString(pageIndex),
				(String) userInfo.get("unit_id"),
				(String) userInfo.get("unit_type"),
				(String) userInfo.get("USERID"),
				(String) userInfo.get("SESSION"),
				noticeListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.centre_notice_list, container, false);
		listView = (XListView) rootView.findViewById(R.id.centre_notice_xlistview);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
	}

	@Override
	public void onRefresh() {
		// A refresh message is handled after 2000 ms, while a load-more message is sent at once.
		refreshHandler.sendEmptyMessageDelayed(1001, 2000L);
	}

	@Override
	public void onLoadMore() {
		refreshHandler.sendEmptyMessage(1002);
	}
}
