/*
 * Sets up a portrait-only screen whose layout comes from the @ContentView annotation through
 * ViewUtils.inject, then reads the stored access token to keep the user id and session id for
 * server calls made through its ServerDao. The ServerDao lives as long as the activity and is
 * handed an exit flag in onDestroy. The date picker, calendar and two week-title arrays are held
 * as fields for the rest of the screen.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;

import java.util.Calendar;
import java.util.Map;

@ContentView(R.layout.add_teacher_program_activity_layout)
public class AddTeacherProgramActivity extends Activity {

	private ServerDao serverDao;
	
	private DatePickerDialog datePicker = null;
	private Calendar calendar = null;
	private Map tokenInfo;
	private String userId,sessionId;
	private String[] weekTitles = {"第一周","第二周","第三周","第四周","第五周"};
	private String[] shortWeekTitles = {"第一周","第二周","第三周","第四周"};	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//禁止横屏显示
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// Injection has to run before any view is touched, because it is what sets the content
		// view named in @ContentView.
		ViewUtils.inject(this);
		
		calendar = Calendar.getInstance();
		
		serverDao = new ServerDao(this,false);
		// The token map supplies USERID and SESSION; the casts assume both values are Strings.
		tokenInfo = AccessTokenKeeper.readAccessToken(this);
		userId = (String) tokenInfo.get("USERID");
		sessionId = (String) tokenInfo.get("SESSION");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
	}
}
