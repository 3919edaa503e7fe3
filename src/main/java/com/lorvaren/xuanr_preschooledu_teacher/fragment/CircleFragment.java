/*
 * Shows the circle list fetched from the server for the signed-in user and keeps the host as a
 * CircleNumChangeListener. onCreate registers a receiver for "circle-action-name" and reads the
 * user id, session and unit id from the stored access token. It then builds the view and adapter
 * and asks ServerDao for the circle list, which is delivered to CircleRequestListener. The
 * handler, receiver, listeners and adapter share the package-visible items, messages and ids
 * lists. Every onResume clears ids, resets resumeCounter and posts 1005 to CircleHandler.
 */
package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListView;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListViewListener;

import java.util.ArrayList;
import java.util.Map;

public class CircleFragment extends LazyFragment implements View.OnClickListener, XListViewListener {

	private View rootView;
	private boolean viewCreated;;
	
	XListView listView;

    CircleNumChangeListener listener;
    CircleAdapter adapter;
    ArrayList items;
    ArrayList messages;
    private ServerDao serverDao;
    private ServerDao.RequestListener requestListener = new CircleRequestListener(CircleFragment.this);
    private Map tokenInfo;
    private int pageNumber = 0;
    private int resumeCounter = 0;

    Handler handler = new CircleHandler(CircleFragment.this);

    private BroadcastReceiver receiver = new CircleBroadcastReceiver(CircleFragment.this);
    String userId, unitId;
    private String session;
    /**
     * Filled outside this class and emptied on each onResume; countOccurrences scans it.
     */
    ArrayList ids;

    /**
     * Counts the entries of ids equal to value by a linear scan. With ids ["a","b","a"], value "a"
     * gives 2, and an absent value gives 0. value must not be null, because equals is called on
     * it.
     */
    final int countOccurrences(String value)
    {
      int i = 0;
      for (int j = 0; j < this.ids.size(); j++)
      {
        if (!value.equals(this.ids.get(j)))
          continue;
        i++;
      }
      return i;
    }

    /**
     * Must run before initListView, which hands the adapter created here to the list.
     */
    private void initData() {
    	/*初始化View对象*/
        rootView= getActivity().getLayoutInflater().inflate(R.layout.circle_view, null,false);
        listView=(XListView)rootView.findViewById(R.id.xListView);
        items = new ArrayList();
        messages = new ArrayList();
        ids = new ArrayList();
        // The keys "USERID", "SESSION" and "unit_id" are cast straight to String.
        tokenInfo = AccessTokenKeeper.readAccessToken(getActivity());
        userId = (String)tokenInfo.get("USERID");
        session = (String)tokenInfo.get("SESSION");
        unitId = (String)tokenInfo.get("unit_id");
        adapter = new CircleAdapter(CircleFragment.this);
    }
    private void initListView() {
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CircleItemClickListener(CircleFragment.this));
    }
	@Override
	protected void loadData() {
		if(viewCreated && !userVisible){
		}
	}

    protected void registerReceiver3() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("circle-action-name");
        getActivity().registerReceiver(receiver, filter);
    }

	@Override
	public void onAttach(Activity activity) {
		/*获取通知的宿主ACTIVITY*/
		super.onAttach(activity);
		try {
			listener = (CircleNumChangeListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ "must implement OnCircleNumChangeListener");
		}
	}
	@Override
	public void onClick(View v) {

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		/*完成初始化操作*/
		super.onCreate(savedInstanceState);
        // The receiver is registered before the server request starts.
        registerReceiver3();

        initData();
		initListView();

        serverDao= new ServerDao(getActivity(),false);
        // The reply arrives at requestListener, not here.
        serverDao.getParentCircleListInfo(userId,session,requestListener);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		/*获取fragment的View*/
		viewCreated =true;
		loadData();
		return rootView;
	}

    public void onDestroy(){
        super.onDestroy();
        // Flags the ServerDao with setExit(true), then undoes the registration made in onCreate.
        serverDao.setExit(true);
        getActivity().unregisterReceiver(receiver);
    }

	@Override
	public void onLoadMore() {
		/*点击更多时调用*/
		handler.sendEmptyMessageDelayed(1001, 3000);
	}
	@Override
	public void onRefresh() {
		/*刷新时调用*/
		handler.sendEmptyMessageDelayed(1001, 3000);

	}

    /**
     * onResume always follows onCreate, so ids already exists when it is cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeCounter = 0;
        ids.clear();
        handler.sendEmptyMessage(1005);
    }
}
