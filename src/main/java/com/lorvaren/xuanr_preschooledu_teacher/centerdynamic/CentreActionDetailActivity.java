/*
 * Shows one activity in detail: a header of fields and tags, a middle run of text and image
 * blocks, and an expandable panel of icons with a button that opens the sign-up list. init finds
 * the views and sends three requests for the id in the "detailId" extra, one each for the top,
 * middle and bottom parts. Each reply has its own listener, which fills topData, midData or
 * bottomData and calls the matching init method to render it. The bottom part stays invisible
 * until initTopData has data, and isShow tracks whether the "more" panel is open.
 */
package com.lorvaren.xuanr_preschooledu_teacher.centerdynamic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader;
import com.lorvaren.xuanr_preschooledu_teacher.util.TimeFormatter;
import com.lorvaren.xuanr_preschooledu_teacher.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CentreActionDetailActivity extends Activity implements View.OnClickListener {
	/**
	 * True while the "more" panel is visible; only onClick changes it.
	 */
	public boolean isShow=false;
	public ImageView btnMore;
	public NoScrollGridView moreGridView;
	public LinearLayout linearMore;
	public LinearLayout linearAll;
	public LinearLayout btnBack;
	public ImageView btnBMInfo;
	private TextView titleView;
    private TextView authorView;
    private TextView timeView;
    private TextView classView;
    private ImageView avatarView;
    private TextView contentView;
    private TextView summaryView;
    private TextView numberView;
    private TextView countView;
    private TextView stateView;
    private TextView tagView;
    private LinearLayout tagLayout;
    private LinearLayout midLayout;
    private LinearLayout bottomLayout;
    private String detailId;
    List topData;
    ArrayList<List<String>> extraData;
    ArrayList bottomData;
    List midData;
    CentreActionDetailAdapter moreAdapter;
    private Map userInfo;
    private ServerDao serverDao;
    Handler handler = new CentreActionDetailHandler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置强制为竖屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  
		serverDao = new ServerDao(this,false);
        setContentView(R.layout.centre_action_detail);
        userInfo = AccessTokenKeeper.readAccessToken(this);
		init();
	}
	
	
	public void initBottomData(){
		moreGridView.setAdapter(moreAdapter);
	}
	
	/**
	 * Skips index 0. Each later entry has a two-character prefix: "0:" shows the rest as an
	 * indented text paragraph, "1:" loads the rest as an image URL, and any other prefix is
	 * dropped. For example, "0:Hello" becomes a gray line "    Hello". Each entry must be at least
	 * two characters long, or substring fails.
	 */
	public void initMidData(){
		if(midData != null && midData.size()>0){
			for(int i=1;i<midData.size();i++){
				String str0 = ((String)midData.get(i)).substring(0, 2);
				if("0:".equals(str0)){ // 内容
					TextView tv = new TextView(this);
					tv.setText("    "+((String)midData.get(i)).substring(2));
					tv.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT));
					tv.setTextColor(getResources().getColor(R.color.gray));
					tv.setPadding(5,0, 0, 0);
					tv.setTextSize(15);
					midLayout.addView(tv);
				}else if("1:".equals(str0)){ // 图片的url
					ImageView iv = new ImageView(this);
					iv.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					ImageLoader.getInstance(this).displayImage(iv, ((String)midData.get(i)).substring(2));
					iv.setPadding(10,10, 10, 10);
					iv.setScaleType(ImageView.ScaleType.FIT_XY);
					midLayout.addView(iv);
				}
			}
		}
	}
	
	/**
	 * 打散字符串内容
	 * @param data 字符串数据
	 * @return
	 */
	private String[] splitContent(String data){
		 // Splits on either the full-width or the ASCII semicolon, so "a；b;c" gives the three tags
		 // a, b and c.
		 String[] arr = data.split("[；;]"); 
		 return arr;
	}
	
	@SuppressLint("ResourceAsColor")
	public void initTopData(){
		// topData is read by positions 1 to 12, so once it is non-empty it needs at least 13
		// entries; index 12 holds the tag string.
		if(topData.size()>0){
			titleView.setText((CharSequence)topData.get(1));//id_num = 1
			authorView.setText((CharSequence)topData.get(2));//id_num = 2
			String times = TimeFormatter.getInstance().formatTime((String)topData.get(3));//id_num = 3
			timeView.setText(times);
			ImageLoader.getInstance(this).displayImage(avatarView, (String)topData.get(4));//id_num = 4
			contentView.setText((CharSequence)topData.get(6));//id_num = 6
			summaryView.setText((CharSequence)topData.get(7));//id_num = 7
			numberView.setText((CharSequence)topData.get(8));//id_num = 8
			countView.setText((CharSequence)topData.get(9));//id_num = 9
			stateView.setText((CharSequence)topData.get(10));//id_num = 10
			tagView.setText((CharSequence)topData.get(11));//id_num = 11
			String[] tags = splitContent((String)topData.get(12));//id_num = 12
			TextView[] tvs = new TextView[tags.length];
			for(int i=0;i<tags.length;i++){
				tvs[i] = new TextView(this);
				tvs[i].setLayoutParams(new LinearLayout.LayoutParams(
                                                                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                                                                        LinearLayout.LayoutParams.WRAP_CONTENT));
                                                tvs[i].setId(i);
				// Adds the separator back after every tag but the last, so tags a, b and c display
				// as "a;", "b;" and "c".
				if(i != (tags.length-1)){
					tvs[i].setText(tags[i]+";");
				}else{
					tvs[i].setText(tags[i]);
				}
				tvs[i].setPadding(8, 0, 0, 0);
				tvs[i].setTextColor(getResources().getColor(R.color.gray));
				tvs[i].setTextSize(15);
				tagLayout.addView(tvs[i]);
			}
			// Revealed only once top data exists, so an empty reply leaves the bottom part hidden.
			bottomLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Field initializers run when the activity object is built, so every listener exists before
	 * onCreate calls init, wherever it is declared.
	 */
	private ServerDao.RequestListener topListener = new CentreActionDetailInfoListener(this);

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.top:
			finish();
			break;
		case R.id.task_more_btn:
			// Hiding the panel also makes linearAll unfocusable. Showing it makes linearAll
			// focusable and gives it focus, including in touch mode.
			if(isShow){
				linearMore.setVisibility(View.GONE);
				linearAll.setFocusable(false);
				linearAll.setFocusableInTouchMode(false);
				isShow = false;
			}else{
				linearMore.setVisibility(View.VISIBLE);
				linearAll.setFocusable(true);
		        linearAll.setFocusableInTouchMode(true);
		        linearAll.requestFocus();
		        linearAll.requestFocusFromTouch();
				isShow = true;
			}
			break;
		case R.id.btn_bm_info:
			Intent intent = new Intent(this, CentreActionBMInfoActivity.class);
			// Passed under the key "id", which CentreActionBMInfoActivity reads as its record id.
			intent.putExtra("id", detailId);
			startActivity(intent);
			break;
		}
	}

	
	
	private ServerDao.RequestListener bottomListener = new CentreActionJoinListener(this);
	private ServerDao.RequestListener midListener = new CentreActionMoreListener(this);

	public void init() {
		detailId = getIntent().getStringExtra("detailId");
		topData = new ArrayList();
		bottomData = new ArrayList();
		extraData = new ArrayList();
		btnMore = (ImageView)this.findViewById(R.id.task_more_btn);//更多界面设置
		moreGridView = (NoScrollGridView)this.findViewById(R.id.task_more_icon);
		linearMore = (LinearLayout)this.findViewById(R.id.task_more_info);
		linearAll = (LinearLayout)this.findViewById(R.id.all_layout);
		btnBack = (LinearLayout)this.findViewById(R.id.top);//返回
		btnBMInfo = (ImageView)this.findViewById(R.id.btn_bm_info);
		btnBMInfo.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btnMore.setOnClickListener(this);
		moreGridView.setFocusable(false); 
		moreGridView.setFocusableInTouchMode(false);
		titleView = (TextView)this.findViewById(R.id.task_title);//标题
		authorView = (TextView)this.findViewById(R.id.task_author);//发起老师
		timeView = (TextView)this.findViewById(R.id.task_time);//发起时间
		classView = (TextView)this.findViewById(R.id.task_class);//发起班级
		avatarView = (ImageView)this.findViewById(R.id.task_photo);//老师头像
		contentView = (TextView)this.findViewById(R.id.task_content_t);//主要内容
		summaryView = (TextView)this.findViewById(R.id.task_summary_t);//活动对象
		numberView = (TextView)this.findViewById(R.id.task_amount_t);//参加人数
		countView = (TextView)this.findViewById(R.id.task_bm_amount);//报名人数
		stateView = (TextView)this.findViewById(R.id.task_state_t);//活动状态
		tagView = (TextView)this.findViewById(R.id.task_tag_t);//标签头
		tagLayout = (LinearLayout)this.findViewById(R.id.task_tag_layout);//标签头
		midLayout = (LinearLayout)this.findViewById(R.id.task_pic_part);//中间容器
		bottomLayout = (LinearLayout)this.findViewById(R.id.task_bottom_part);//整体部分
		// INVISIBLE keeps the part's space in the layout while hiding it until initTopData fills
		// the header.
		bottomLayout.setVisibility(View.INVISIBLE);
		
		// Created before the bottom request is sent, so initBottomData always has an adapter to
		// attach.
		moreAdapter = new CentreActionDetailAdapter(this);

		serverDao.getCentreActionDetailTopInfo(detailId, (String)userInfo.get("USERID"), (String)userInfo.get("SESSION"), topListener);//上面的信息
		serverDao.getCentreActionDetailMidInfo(detailId, (String)userInfo.get("USERID"), (String)userInfo.get("SESSION"), midListener);//中间的图片信息
		// All three requests use the same detailId and session; only the bottom one takes a page
		// number, "0".
		serverDao.getCentreActionDetailBottomInfo("0", detailId, (String)userInfo.get("USERID"), (String)userInfo.get("SESSION"), bottomListener);//底部上的信息
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Marks serverDao as exited when the activity is destroyed.
		serverDao.setExit(true);
	}
}
