/*
 * Shows one message in detail. onCreate reads the TITLE, TIME, ADDRESS and CONTENT extras from the
 * starting intent, then binds the views and fills them, so the fields are set before fillData uses
 * them. The content goes into a TextView created in code rather than one from the layout. Tapping
 * the back area finishes the activity.
 */
package com.lorvaren.xuanr_preschooledu_teacher;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

public class MessageDetails extends Activity implements OnClickListener {

	private LinearLayout backLayout;

	private TextView titleView;
	private TextView timeView;
	private TextView addressView;
	private LinearLayout contentContainer;

	private String title;
	private String time;
	private String address;
	private String content;

	private void bindViews() {

		backLayout = (LinearLayout) findViewById(R.id.ll_back);
		backLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_title);
		timeView = (TextView) findViewById(R.id.tv_time);
		addressView = (TextView) findViewById(R.id.tv_address);
		contentContainer = (LinearLayout) findViewById(R.id.ll_text_container);

	}

	private void fillData() {
		titleView.setText(title);
		timeView.setText(time);
		addressView.setText(address);
		// Each call appends a new TextView to the container; it runs once, from onCreate.
		TextView contentTextView = new TextView(this);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		contentTextView.setLayoutParams(params);
		contentTextView.setTextColor(getResources().getColor(R.color.grey_4));
		contentTextView.setText(content);
		// Size 15 uses the default scaled-pixel unit of setTextSize(float).
		contentTextView.setTextSize(15);
		contentContainer.addView(contentTextView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_message_details);
		// A missing extra yields null, which the TextViews show as empty text.
		title = getIntent().getStringExtra("TITLE");
		time = getIntent().getStringExtra("TIME");
		address = getIntent().getStringExtra("ADDRESS");
		content = getIntent().getStringExtra("CONTENT");
		bindViews();
		fillData();
	}
}
