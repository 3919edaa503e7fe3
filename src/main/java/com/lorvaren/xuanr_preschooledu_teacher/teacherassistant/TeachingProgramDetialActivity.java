/*
 * Shows one teaching plan. onCreate reads the plan ID, class name and class time from the
 * launching intent and the user ID and session from AccessTokenKeeper. It fills the header and
 * then requests the plan's detail rows. ProgramDetailListener stores the reply in planMoreInfo and
 * posts 1001 to handler, whose ProgramDetailHandler calls showPlanInfo. The first two characters
 * of each row decide whether it becomes a detail line, a note line or the title.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

import java.util.ArrayList;
import java.util.Map;

public class TeachingProgramDetialActivity extends Activity {
	private LinearLayout noteLayout;
	private LinearLayout detailLayout;
	private TextView titleView;
	private ServerDao serverDao;
	
	private Map accessTokenMap;
	private String userId;
	private String session;
	
	private TextView classNameView;
	private TextView classTimeView;
	
	private String className;
	private String classTime;
	
	private View backView;
	
	/**
	 * Display density, used to turn dp sizes into pixels for the margins and the title span.
	 */
	private float density;
	
	private String planId;
	/**
	 * Raw detail rows from the server, set by ProgramDetailListener before message 1001 is posted.
	 */
	ArrayList planMoreInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_teaching_program_detial);
		
		serverDao=new ServerDao(this, false);
		
		// TeachingProgramFragment.onItemClick puts these three extras.
		planId=getIntent().getStringExtra("ID");
		className=getIntent().getStringExtra("ClassName");
		classTime=getIntent().getStringExtra("ClassTime");
		density = getResources().getDisplayMetrics().density;
		//读取token，userid。
		accessTokenMap = AccessTokenKeeper.readAccessToken(this);
		userId = (String) accessTokenMap.get("USERID");
		session = (String) accessTokenMap.get("SESSION");
		
		bindViews();
		bindListeners();
		
		//显示班级名称。
		String classNameString=getString(R.string.separater_two_text,className);
		classNameView.setText(classNameString);
		classTimeView.setText(classTime);
		// Sent after the views are bound because the reply leads to showPlanInfo adding children
		// to detailLayout and noteLayout.
		serverDao.GetTeacherPlanMoreInfo(userId, session, planId,requestListener );
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
	}

	private void bindViews(){
		noteLayout=(LinearLayout)findViewById(R.id.program_detail_note);
		detailLayout=(LinearLayout)findViewById(R.id.program_detail_container);
		
		titleView=(TextView)findViewById(R.id.program_detail_title);
		
		classNameView=(TextView)findViewById(R.id.teacher_class_name);
		classTimeView=(TextView)findViewById(R.id.teacher_class_time);
		backView=findViewById(R.id.header_back);
	}
	
	private void bindListeners(){
		backView.setOnClickListener(new BackClickListener(TeachingProgramDetialActivity.this));
	}
	
	/**
	 * Both are built as the activity is constructed, before onCreate, so they exist when the
	 * request is sent.
	 */
	Handler handler=new ProgramDetailHandler(TeachingProgramDetialActivity.this);
	private ServerDao.RequestListener requestListener=new ProgramDetailListener(TeachingProgramDetialActivity.this);

	/**
	 * Walks planMoreInfo in order. O0 rows become detail lines from character 3 on, and C0 rows
	 * become note lines with a 10dp bottom gap. An E0 row sets the title from character 4 on, and
	 * rows with any other prefix are skipped.
	 */
	final void showPlanInfo()
	{
		boolean detailFirst=true;
		for (int i = 0; i < planMoreInfo.size(); i++) {
			System.out.println("~~~~~~~~~~~~~~~"+((String) planMoreInfo.get(i)).substring(0, 2)+"~~~~~~~~~~~~~~~~~~~");
			if ("O0".equals(((String) planMoreInfo.get(i)).substring(0, 2))) {
				TextView detialTextTitle = new TextView(this);
				LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// Only the first O0 row gets the 38dp right margin because the flag stays false
				// afterwards; at density 2 that margin is 76 px.
				if(detailFirst){
					lp.setMargins(0, 0, (int)(38*density), 0);
					detailFirst=detailFirst?false:true;
				}
				detialTextTitle.setLayoutParams(lp);
				detialTextTitle.setTextColor(getResources().getColor(R.color.black));
				detialTextTitle.setTextSize(14);
				detialTextTitle.setText(((String) planMoreInfo.get(i)).substring(3));
				System.out.println("~~~~~~~~~ssss~~~~~~"+((String) planMoreInfo.get(i)).substring(0, 2)+"~~~~~~~~~~~~~~~~~~~");
				detailLayout.addView(detialTextTitle);
			}
			else if ("C0".equals(((String) planMoreInfo.get(i)).substring(0, 2))) {
				TextView detialTextTitle = new TextView(this);
				LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				lp.setMargins(0, 0, 0, (int)(10*density));
				detialTextTitle.setLayoutParams(lp);
				detialTextTitle.setTextColor(getResources().getColor(R.color.black));
				detialTextTitle.setTextSize(14);
				detialTextTitle.setText(((String) planMoreInfo.get(i)).substring(3));
				noteLayout.addView(detialTextTitle);
			}
			else if ("E0".equals(((String) planMoreInfo.get(i)).substring(0, 2))) {
				// The first five characters of the formatted program_title string are drawn at
				// 18dp (36 px at density 2) through an absolute pixel span, while the rest keeps
				// the view's text size.
				String stringTitle=getString(R.string.program_title, ((String) planMoreInfo.get(i)).substring(4));
				SpannableString strTitle = new SpannableString(stringTitle);	
			    AbsoluteSizeSpan bigSizeSpan = new AbsoluteSizeSpan((int)(18*density));	
			    strTitle.setSpan(bigSizeSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				titleView.setText(strTitle);
			}
		}
	}
}
