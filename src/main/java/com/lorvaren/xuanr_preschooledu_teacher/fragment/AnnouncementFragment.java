/*
 * Lists pushed notices of types "5" and "6" from the local database and reports the unread count
 * to the host. onAttach captures the host as an AnnouncementNumChangeListener. onCreate registers
 * a receiver for "msg-action-name", loads the messages, builds the view and adapter, and reports
 * the count. onCreateView only returns the view built earlier. Opening a row launches Baikeinfo,
 * marks the notice read and posts 1002 to the AnnouncementHandler; onDestroy unregisters the
 * receiver.
 */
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

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.entities.PushMessage;
import com.lorvaren.xuanr_preschooledu_teacher.teacherassistant.Baikeinfo;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListView;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListViewListener;

import java.util.List;

public class AnnouncementFragment extends LazyFragment implements View.OnClickListener, AdapterView.OnItemClickListener, XListViewListener {

	/**
	 * Built once in onCreate and returned unchanged by each onCreateView call.
	 */
	private View rootView;
	private boolean viewCreated;;
	
	XListView listView;
	AnnouncementNumChangeListener listener;
	AnnouncementAdapter adapter;
	/**
	 * Holds PushMessage rows; list position 1 maps to index 0.
	 */
	List messages;

    Handler handler = new AnnouncementHandler(AnnouncementFragment.this);

    private BroadcastReceiver receiver = new AnnouncementReceiver(AnnouncementFragment.this);

    /**
     * Inflated with a null parent because it runs in onCreate, which is given no container.
     */
    private void initView(){
    	/*初始化View对象*/
        rootView= getActivity().getLayoutInflater().inflate(R.layout.announcement_view, null,false);
        listView=(XListView)rootView.findViewById(R.id.xListView);
        adapter = new AnnouncementAdapter(AnnouncementFragment.this);
    }
    /**
     * Pull loading and pull refreshing are both switched off; the fragment itself receives item
     * clicks.
     */
    private void initListView() {
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }
	@Override
	protected void loadData() {
		if(viewCreated && !userVisible){
		}
	}
    protected void registerReceiver2() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("msg-action-name");
        getActivity().registerReceiver(receiver, filter);
    }
	@Override
	public void onAttach(Activity activity) {
		/*获取通知的宿主ACTIVITY*/
		super.onAttach(activity);
		try {
			listener = (AnnouncementNumChangeListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ "must implement OnAnnouncementNumChangeListener");
		}
	}
	@Override
	public void onClick(View v) {

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		/*完成初始化操作*/
		super.onCreate(savedInstanceState);
        registerReceiver2();
        messages = DbMessageDao.getInstance(getActivity()).getMessagesByType("5", "6");
		initView();
		initListView();

        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        // Counts notices of types "5" and "6" whose state is "0". listener is already set, because
        // onAttach runs before onCreate.
        int size = DbMessageDao.getInstance(getActivity()).getMessagesByTypeAndState("5", "6", "0").size();
        listener.onAnnouncementNumChangeListener(size);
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
        // Undoes the registration made in onCreate; the activity is still attached during
        // onDestroy.
        getActivity().unregisterReceiver(receiver);
    }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		/*点击标题项 查看内容项/新闻详情中*/
		Intent intent = new Intent(getActivity(), Baikeinfo.class);
		// Positions run one ahead of messages, so tapping position 1 opens messages.get(0).
		PushMessage pushMessage = (PushMessage) messages.get(position - 1);
		intent.putExtra("baikeid", pushMessage.comefrom);
		intent.putExtra("type","zixun");
		startActivity(intent);

        // The notice is marked read only after the detail screen is launched. It is then saved and
        // the handler is told with 1002.
        pushMessage.state = "1";
        DbMessageDao db = DbMessageDao.getInstance(getActivity());
        db.updateMessage(pushMessage);
        handler.sendEmptyMessage(1002);
	}
	/**
	 * Both pull callbacks post 1001 to the handler after a 3000 ms delay.
	 */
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

}
