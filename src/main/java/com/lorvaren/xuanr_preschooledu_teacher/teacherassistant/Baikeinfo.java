/*
 * Shows one article-like item, chosen by the "baikeid" and "type" intent extras, as a ListView
 * whose header holds the title, source and time. The type picks one of three ServerDao requests,
 * and all of them report to the same requestListener, which hands results to the handler on the
 * main thread. ShareSDK is started in onCreate and stopped in onDestroy, and the share layout and
 * loading view get click listeners. A missing or unknown type sends no request, so the screen
 * keeps only its empty header.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.share.LoadingDialog;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.ArrayList;
import java.util.Map;

public class Baikeinfo extends Activity implements OnItemClickListener {

	View loadingView;
	boolean hasLoaded;
	LoadingDialog loadingDialog;
	private Map tokenInfo;
	private String sessionId,userId,baikeId;
	TextView titleView,timeView,sourceView;
	private LinearLayout shareLayout;
	
	private View headerView;
	
	private ListView listView;
	ArrayList items;
	BaikeInfoAdapter adapter;
	
	private ServerDao serverDao;
	
	ArrayList images;
	ArrayList<String> relatedItems;
	
	/**
	 * Must run before bindListeners, which dereferences listView, shareLayout and loadingView;
	 * calling them the other way round throws a NullPointerException.
	 */
	private void initViews(){
		listView = (ListView) findViewById(R.id.listView);
		shareLayout = (LinearLayout)findViewById(R.id.shareLayout);
		adapter = new BaikeInfoAdapter(this);
		items = new ArrayList();
		
		headerView = getLayoutInflater().inflate(R.layout.baikeinfo_head_layout, null);
		// The header takes list position 0, so item positions in click callbacks are one higher
		// than adapter rows; it is added here, before setAdapter in bindListeners, which older
		// Android releases require.
		listView.addHeaderView(headerView);
		
		titleView = (TextView)headerView.findViewById(R.id.titleTextView);
		sourceView = (TextView)headerView.findViewById(R.id.sourceTextView);
		timeView = (TextView)headerView.findViewById(R.id.timeTxtView);
		
		loadingView = findViewById(R.id.loadingView);
	}
	
	private void bindListeners(){
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(this);
		shareLayout.setOnClickListener(new BaikeInfoShareClickListener(this));
		loadingView.setOnClickListener(new BaikeInfoBackListener(this));
	}
	
	/**分享内容
	 * 
	 */
	
	String shareText="这是我的分享测试数据！~我只是来酱油的！~请不要在意 好不好？？？？？";
	/**
	 * Fixed share content (text, image, title, link) used when the share layout is clicked.
	 */
	String shareImageUrl="http://share.example/wp-content/uploads/2014/02/10060381306b675f5c5.jpg";
	String shareTitle="示例公司";
	String shareUrl="www.baidu.com";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.baikeinfo_activity_layout);
		serverDao = new ServerDao(this,false);
		
		// Either extra may be null; the constant-first equals checks below then simply match no
		// branch.
		baikeId = getIntent().getStringExtra("baikeid");
		type = getIntent().getStringExtra("type");
		
		// firstLoad and hasLoaded make the first picture and paragraph shown the shared ones. Every
		// reply, a failure too, posts 1001, which hides the loading view.
		firstLoad=true;
		hasLoaded = true;
		
		ShareSDK.initSDK(Baikeinfo.this);
		
		initViews();
		bindListeners();
		
		tokenInfo = AccessTokenKeeper.readAccessToken(getApplicationContext());
		sessionId = (String) tokenInfo.get("SESSION");
		userId = (String) tokenInfo.get("USERID");
		if("baike".equals(type)){
			serverDao.getTecherKnowledgeDetailInfo(baikeId, userId, sessionId, requestListener);
		}
		else if("AD".equals(type)){
			// Argument order differs by request: the AD and zixun calls put the id last, the baike
			// call puts it first.
			serverDao.getBusinssAdvertDetailInfo(userId, sessionId, baikeId, requestListener);
		}else if("zixun".equals(type)){
			//加载进度
			loadingView.setVisibility(View.VISIBLE);
			
			// Only this branch makes the loading view visible before asking; the other two leave
			// it as the layout set it.
			serverDao.getTeacherZiXunListInfo(userId, sessionId, baikeId, requestListener);
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);

		ShareSDK.stopSDK(this);
	}

	/**
	 * Row clicks do nothing; only the share layout and loading view react to taps.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
		
	}

	/**--------------------------------------------------------------
	 * 
	 * 访问网络后返回的数据处理;
	 *---------------------------------------------------------------
	 */
	String type;
	/**
	 * Every reply posts 1001, which hides the loading view; a failed one toasts its description, a
	 * good one fills images and items and posts 1002.
	 */
	private RequestListener requestListener = new BaikeInfoRequestListener(this);
	
	
	boolean firstLoad;
	/**
	 * Built in a field initialiser, so it and requestListener exist before onCreate sends any
	 * request.
	 */
	Handler handler = new BaikeInfoHandler(this);
	
	
	
	@Override
	protected void onResume() {
		super.onResume();

		// Closes a dialog still showing when the screen comes back; the null check covers the case
		// where none was ever created.
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
	}
	
	
}
