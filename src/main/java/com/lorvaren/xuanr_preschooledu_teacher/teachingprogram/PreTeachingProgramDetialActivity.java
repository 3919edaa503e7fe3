/*
 * Shows the morning and afternoon activity and game for one tapped calendar day. onCreate turns
 * the "Date" extra (yyyyMMdd) into a weekday number and asks the server for that day's plan.
 * DetailRequestListener stores the reply lists on this activity and signals DetailHandler, which
 * calls showPlans or showEmpty on the main thread. Fields with nothing to show read "无" (none).
 */
package com.lorvaren.xuanr_preschooledu_teacher.teachingprogram;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.util.TimeFormatter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

@ContentView(R.layout.activity_teacher_program_detail)
public class PreTeachingProgramDetialActivity extends Activity{

	private Map accessToken;
	private ServerDao dao;
	private String userId;
	private String session;
	@ViewInject(R.id.morningactivity)
	private TextView morningActivity;
	@ViewInject(R.id.morningactivityGame)
	private TextView morningGame;
	@ViewInject(R.id.afternoonactivity)
	private TextView afternoonActivity;
	@ViewInject(R.id.afternoonactivityGame)
	private TextView afternoonGame;
	private String weekNo;

	/**
	 * Set by DetailRequestListener from the MONING and AFTER reply entries; only the first map of
	 * each is shown.
	 */
	ArrayList morningList;
	ArrayList afternoonList;
	
	/**
	 * Created with the activity on the main thread, so its messages and the view updates they
	 * trigger run there.
	 */
	Handler handler = new DetailHandler(this);
	
	final void showPlans(){
		// The whole screen blanks only when both lists are null or empty; a null list on one side
		// leaves that side's two views as they were.
		if((afternoonList != null && afternoonList.size() != 0) ||
				(morningList != null && morningList.size() != 0)){
			if(morningList != null){
				// An empty list gives no map, so both of that side's fields fall back to "无".
				Map morPlan = morningList.isEmpty() ? null : (Map) morningList.get(0);
				if(morPlan != null){
					String activity = (String) morPlan.get("activity");
					String game = (String) morPlan.get("game");
					morningActivity.setText(hasText(activity) ? activity : "无");
					morningGame.setText(hasText(game) ? game : "无");
				}else {
					morningActivity.setText("无");
					morningGame.setText("无");
				}
			}
			if(afternoonList != null){
				Map aftPlan = afternoonList.isEmpty() ? null : (Map) afternoonList.get(0);
				if(aftPlan != null){
					String activity = (String) aftPlan.get("activity");
					String game = (String) aftPlan.get("game");
					afternoonActivity.setText(hasText(activity) ? activity : "无");
					afternoonGame.setText(hasText(game) ? game : "无");
				}else {
					afternoonActivity.setText("无");
					afternoonGame.setText("无");
				}
			}
		}else {
			showEmpty();
		}
	}
	
	/**
	 * Counts null, empty and the literal text "null" (in any case) as no text, so a missing field
	 * shows "无" instead.
	 */
	private boolean hasText(String activity) {
		return !TextUtils.isEmpty(activity) && !"null".equalsIgnoreCase(activity);
	}

	final void showEmpty(){
		morningActivity.setText("无");
		morningGame.setText("无");
		afternoonActivity.setText("无");
		afternoonGame.setText("无");
	}
	private ServerDao.RequestListener requestListener = new DetailRequestListener(this);
	
	@OnClick(R.id.header_back_btn)
	private void backOnClickListener(View v){
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Fills the @ViewInject fields and applies @ContentView, so it has to run before any of
		// the TextViews below is used.
		ViewUtils.inject(this);
		this.dao = new ServerDao(this, false);
		this.accessToken = AccessTokenKeeper.readAccessToken(this);
		this.userId = (String) this.accessToken.get("USERID");
		this.session = (String) this.accessToken.get("SESSION");
		final int year = getIntent().getIntExtra("YEAR", 0);
		final int month = getIntent().getIntExtra("MONTH", 0);
		final int day = getIntent().getIntExtra("DAY", 0);
		final String date = getIntent().getStringExtra("Date");
		
		// Lets long plan texts scroll inside their TextViews.
		morningActivity.setMovementMethod(ScrollingMovementMethod.getInstance());
		morningGame.setMovementMethod(ScrollingMovementMethod.getInstance());
		afternoonActivity.setMovementMethod(ScrollingMovementMethod.getInstance());
		afternoonGame.setMovementMethod(ScrollingMovementMethod.getInstance());
		Date date1 = TimeFormatter.parse("yyyyMMdd", date);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date1);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so weekNo runs from "0" to "6"; a
		// Wednesday gives 4 - 1 = "3".
		int week = calendar.get(Calendar.DAY_OF_WEEK);
		this.weekNo = ((week - 1) + "");
		Log.i("INFO", "weekno:" + this.weekNo + " year:" + year + " month:" + month + " day:" + day);
		// year, month and day are only logged; the request goes by weekNo and the yyyyMMdd date
		// string.
		this.dao.TeacherPlanInfo(this.userId, this.session, this.weekNo,date, this.requestListener);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		this.dao.setExit(true);
	}
}
