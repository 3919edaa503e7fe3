/*
 * Shows the details of one teaching plan. The plan ID, class name and class time come as intent
 * extras, and the name and time are shown at once. onCreate reads USERID and SESSION from the
 * stored token and asks ServerDao for the plan by ID, passing a TeachingProgramRequestListener.
 * renderPlanContent turns contentLines into views by each line's two-character prefix. O0 lines go
 * to the upper container, C0 lines go to the lower one, and an E0 line fills the extension text,
 * where buildHighlightText colours and enlarges its five-character label.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

import java.util.ArrayList;
import java.util.Map;

/**
 * 教案详情界面
 */
public class TeachingProgramDetialActivity extends Activity {
	
	/**
	 * Plan lines that renderPlanContent reads, each cast to String; this class never assigns the
	 * list, so it must be set before that method runs.
	 */
	ArrayList contentLines;

	private LinearLayout upperContainer;
	private LinearLayout lowerContainer;

	private TextView extendView;
	
	private TextView classNameView;
	private TextView classTimeView;
	
	private String planId;
	private String className;
	private String classTime; 
	
	private View backView;
	private Map tokenMap;

	private String userId;
	private String session;

	private float density;
	
	private ServerDao serverDao;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_teaching_plan_detail);
		
		serverDao = new ServerDao(this, false); 
		
		planId = getIntent().getStringExtra("ID");
		className = getIntent().getStringExtra("ClassName");
		classTime = getIntent().getStringExtra("ClassTime");
		
		// Pixels per dp, used to turn the dp margins in renderPlanContent into pixels: at density
		// 2.0, 38 dp becomes 76 px.
		density = this.getResources().getDisplayMetrics().density;
		
		// 读取标记信息
		tokenMap = AccessTokenKeeper.readAccessToken(this);

		userId = (String) tokenMap.get("USERID"); 
		session = (String) tokenMap.get("SESSION"); 
		
		initViews();
		
		setupListeners(); 
		
		// className is passed as the argument to the teaching_plan_detail_class_name format
		// string.
		String classNameTxt = getString(R.string.teaching_plan_detail_class_name, className);
		classNameView.setText(classNameTxt);
		classTimeView.setText(classTime); 
		
		// The request goes out last, after the views have been found and the back listener set.
		serverDao.GetTeacherPlanMoreInfo(userId, session, planId, requestListener); 
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		serverDao.setExit(true); 
	}
	
	private void initViews() {
		lowerContainer = (LinearLayout) findViewById(R.id.lowerContainer); 
		upperContainer = (LinearLayout) findViewById(R.id.upperContainer);
		
		extendView = (TextView) findViewById(R.id.extend); 
		
		classNameView = (TextView) findViewById(R.id.className); 
		classTimeView = (TextView) findViewById(R.id.classTime); 
		
		backView = findViewById(R.id.back); 
	}
	
	private void setupListeners() {
		backView.setOnClickListener(new TeachingProgramCloseListener(this));
	}
	
	Handler handler = new TeachingProgramHandler(this);

	private ServerDao.RequestListener requestListener = new TeachingProgramRequestListener(
			this);
	
	/**
	 * 按每行前缀（O0、C0、E0）把教案内容添加到上、下半部分和课后延伸中
	 */
	final void renderPlanContent() {
		// Only the first O0 line gets a 38 dp right margin; the flag is cleared after that, so
		// later O0 lines get none.
		boolean isFirstChild = true; 
		for (int i = 0; i < contentLines.size(); i++) { 
			// Each line needs at least two characters for substring(0, 2), and lines with any
			// other prefix are skipped. O0 and C0 text starts at index 3, so "O0:Warm up" shows
			// "Warm up".
			if ("O0".equals(((String) contentLines.get(i)).substring(0, 2))) {
				final TextView upperTextView = new TextView(this); 
				LinearLayout.LayoutParams upperTextViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			
				if (isFirstChild) {
					upperTextViewParams.setMargins(0, 0, (int) (density * 38), 0); 
					isFirstChild = isFirstChild ? false : true; 
				}
				
				upperTextView.setLayoutParams(upperTextViewParams);
				upperTextView.setTextColor(getResources().getColor(R.color.default_text_color_lv2));
				upperTextView.setTextSize(14);
				upperTextView.setText(((String) contentLines.get(i)).substring(3));
				
				upperContainer.addView(upperTextView);
			} else if ("C0".equals(((String) contentLines.get(i)).substring(0, 2))) {
				final TextView lowerTextView = new TextView(this); 
				LinearLayout.LayoutParams lowerTextViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Each C0 line gets a 10 dp bottom margin, which keeps the lower entries apart.
				lowerTextViewParams.setMargins(0, 0, 0, (int) (density * 10)); 
			
				lowerTextView.setLayoutParams(lowerTextViewParams);
				lowerTextView.setTextColor(getResources().getColor(R.color.default_text_color_lv2));
				lowerTextView.setTextSize(14);
				lowerTextView.setText(((String) contentLines.get(i)).substring(3));
				
				lowerContainer.addView(lowerTextView);
			} else if ("E0".equals(((String) contentLines.get(i)).substring(0, 2))) {
				// E0 text starts at index 4, one later than the other prefixes: "E0: Read" gives
				// "Read". Each E0 line replaces the last one, so only the final one shows. The
				// span from 0 to 5 covers exactly the five characters of the "课后延伸：" label.
				extendView.setText(buildHighlightText("课后延伸：" + ((String) contentLines.get(i)).substring(4), 0, 5)); 
			}
		}
	}
	
	/**
	 * Applies a colour span and a 16 dip size span over [start, end); EXCLUSIVE_EXCLUSIVE keeps
	 * text inserted at either edge out of the style.
	 */
	private SpannableStringBuilder buildHighlightText(String text, int start, int end) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(text);
		ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.default_color_lv4)),
				start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.setSpan(new AbsoluteSizeSpan(16, true),
				start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		return ssb; 
	}
}
