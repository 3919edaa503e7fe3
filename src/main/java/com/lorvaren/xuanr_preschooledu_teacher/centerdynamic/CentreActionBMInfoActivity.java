/*
 * Shows the sign-up details of one activity: a header with the initiator's photo, name, time and
 * text, and a list below it. onCreate reads the user info and creates serverDao before initViews,
 * which needs both. initViews sends two requests keyed by the "id" extra, one for a page of list
 * data and one for the header data. The listeners fill listA, listB and detailData, and showDetail
 * copies detailData into the header. Pull-to-load and refresh are handed to loadHandler.
 */
package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader;
import com.lorvaren.xuanr_preschooledu_teacher.util.TimeFormatter;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListView;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListViewListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CentreActionBMInfoActivity extends Activity implements XListViewListener {

	private LinearLayout headerLayout; //标题栏
	XListView listView;
	private ImageView photoView; //头像
	private TextView nameView; // 个人名称
	private TextView dateView; //时间
	private TextView subjectView; //称呼
	private TextView detailView;	//详细称呼
	TextView extraView ;
	ArrayList listA;
	ArrayList listB;
	List detailData;
	String itemId;
	String recordId;
	CentreActionBMInfoAdapter adapter;
	Map userInfo;
	ServerDao serverDao;
	/**
	 * Page number sent with the first list request, as the string "0".
	 */
	int pageIndex = 0;
	Handler loadHandler = new ActionBMInfoHandler(this);
	ServerDao.RequestListener infoListener = new ActionBMInfoListener(this);
	private ServerDao.RequestListener topListener = new ActionBMInfoTopListener(this);

	
	public void initViews() {
		recordId = this.getIntent().getStringExtra("id");
		listA = new ArrayList();
		listB = new ArrayList();
		detailData = new ArrayList();
		headerLayout = (LinearLayout) this.findViewById(R.id.top);
		//上部分
		listView = (XListView) this.findViewById(R.id.meet_team_list);
		photoView = (ImageView)this.findViewById(R.id.task_photo);
		nameView = (TextView)this.findViewById(R.id.task_name);
		dateView = (TextView)this.findViewById(R.id.task_date);
		subjectView = (TextView)this.findViewById(R.id.task_subject);
		detailView = (TextView)this.findViewById(R.id.task_des_detail);
		extraView = (TextView)this.findViewById(R.id.task_extra);
		
		//返回
		headerLayout.setOnClickListener(new BackClickListener(this));
		
		adapter = new CentreActionBMInfoAdapter(this);//数据加载
		// Requests the first page of the list; the reply goes to infoListener.
		serverDao.getCentreActionBMInfo(Integer.toString(pageIndex), recordId ,(String) userInfo.get("USERID"),
				(String) userInfo.get("SESSION"), infoListener);
		
		serverDao.getCentreActionDetailTopInfo(recordId, (String)userInfo.get("USERID"), (String)userInfo.get("SESSION"), topListener);
	}
	
	/**
	 * detailData is a flat list read by position: 5 photo URL, 1 name, 3 raw time, 9 subject, 7
	 * detail. Once it is non-empty it must therefore hold at least ten entries.
	 */
	public void showDetail(){
		if(detailData.size()>0){
			ImageLoader.getInstance(this).displayImage(photoView, (String)detailData.get(5));//id=5
			nameView.setText((CharSequence)detailData.get(1));//id=1
			String datesString = TimeFormatter.getInstance().formatTime((String)detailData.get(3));//id=3
			dateView.setText(datesString);
			subjectView.setText((CharSequence)detailData.get(9));//id=9
			detailView.setText((CharSequence)detailData.get(7));//id=7
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
        //设置强制为竖屏  
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  
		setContentView(R.layout.centre_action_bm_info);
		userInfo = AccessTokenKeeper.readAccessToken(this);
		serverDao = new ServerDao(this,false);
		// initViews needs userInfo and serverDao, which are set just above, and it creates the
		// adapter that initListView attaches.
		initViews();
		initListView();
		
	}
	
	
	public void initListView() {
		listView.setPullLoadEnable(true);
		// Only pull-to-load is enabled; pull-to-refresh is off.
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
	}

	@Override
	public void onRefresh() {
		
		// Sends message 1004 to ActionBMInfoHandler after a 2 second delay; onLoadMore sends 1005
		// the same way.
		loadHandler.sendEmptyMessageDelayed(1004, 2000L);
		
	}

	@Override
	public void onLoadMore() {
		
		loadHandler.sendEmptyMessageDelayed(1005, 2000L);
		

	}
	
}
