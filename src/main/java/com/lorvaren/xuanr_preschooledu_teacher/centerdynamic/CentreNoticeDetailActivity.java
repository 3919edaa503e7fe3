/*
 * Shows one notice: its title, time, author and body paragraphs. onCreate sets the layout, reads
 * the user info and creates serverDao. initViews then finds the views and requests the notice
 * named by the "id" extra. CentreNoticeDetailListener fills detailData, showNotice renders it, and
 * tapping the top bar closes the screen.
 */
package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CentreNoticeDetailActivity extends Activity implements View.OnClickListener {
	private LinearLayout backLayout;
	private TextView titleView;
	private TextView timeView;
	private TextView authorView;
	private LinearLayout contentLayout;
	private String noticeId;
	List detailData;
	private Map userInfo;
	private ServerDao serverDao;
	Handler handler = new CentreNoticeDetailHandler(this);
	
	
	private void initViews(){
		detailData = new ArrayList();
		noticeId = this.getIntent().getStringExtra("id");
		backLayout = (LinearLayout)this.findViewById(R.id.top);
		backLayout.setOnClickListener(this);
		titleView = (TextView)this.findViewById(R.id.notice_title);
		timeView = (TextView)this.findViewById(R.id.notice_time);
		authorView = (TextView)this.findViewById(R.id.notice_about_name);
		contentLayout = (LinearLayout)this.findViewById(R.id.notice_content);
		serverDao.getCentreNoticeDetailInfo(noticeId,
				(String)userInfo.get("USERID"),
				(String)userInfo.get("SESSION"),
				requestListener);
	}
	
	/**
	 * detailData is read by position: 1 title, 2 raw time, 3 author, 4 first paragraph, and 5
	 * onward further paragraphs. Each paragraph entry loses its first two characters, so it must
	 * be at least two characters long.
	 */
	final void showNotice(){
		if(detailData.size()>0){
			titleView.setText((CharSequence)detailData.get(1));//下标为1
			timeView.setText(TimeFormatter.getInstance().formatTime((String)detailData.get(2)));//下标为2
			authorView.setText((CharSequence)detailData.get(3));//下标为3
			// content部分
			TextView firstTv = new TextView(this);
			firstTv.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			firstTv.setTextColor(getResources().getColor(R.color.gray));
			// The first paragraph drops its two leading characters and gets no indent.
			firstTv.setText(((String)detailData.get(4)).substring(2));//下标为4
			firstTv.setTextSize(15);
			contentLayout.addView(firstTv);
			// 段落部分
			for(int i=5;i<detailData.size();i++){
				TextView tv = new TextView(this);
				tv.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				tv.setTextColor(getResources().getColor(R.color.gray));
				// Later paragraphs also drop two leading characters, and two full-width spaces are
				// added in front as an indent.
				tv.setText("　　"+((String)detailData.get(i)).substring(2));
				tv.setTextSize(15);
				contentLayout.addView(tv);
			}
		}
	}
	
	
	private ServerDao.RequestListener requestListener = new CentreNoticeDetailListener(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.centre_notice_detail);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  
		userInfo = AccessTokenKeeper.readAccessToken(this);
		serverDao = new ServerDao(this,false);
		// initViews needs userInfo and serverDao from the two lines above.
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
	}
}
