/*
 * Shows a portrait-locked list of ten identical rows built in buildData. Each row maps an image
 * resource and two text lines into personal_message_item through SimpleAdapter, under a fixed
 * title, with a back control and a row click handler.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PersonalMsgActivity extends Activity {
	private ListView listView;
	private LinearLayout backLayout;
	private TextView titleView;

	private void initViews() {
		listView = (ListView) findViewById(R.id.personal_mess_list);
		backLayout = (LinearLayout) findViewById(R.id.personal_message_layout);
		titleView = (TextView) findViewById(R.id.personal_message_title);
		titleView.setText("音乐课—兔兔班");
		backLayout.setOnClickListener(new PersonalMsgBackClickListener(this));
		// The key array and the id array pair up by position: "personalimg" goes to
		// personal_headimg, "personalmother" to personal_mother_name and "personalbaby" to
		// personal_baby_name.
		SimpleAdapter adapter = new SimpleAdapter(this, buildData(),
				R.layout.personal_message_item, new String[] { "personalimg",
						"personalmother", "personalbaby" }, new int[] {
						R.id.personal_headimg, R.id.personal_mother_name,
						R.id.personal_baby_name });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PersonalMsgItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.personal_message_mian);
		initViews();
	}

	public ArrayList buildData() {
		ArrayList list = new ArrayList();
		for (int i = 0; i < 10; i++) {
			HashMap map = new HashMap();
			// Stored as an Integer resource id, which SimpleAdapter sets on the ImageView as an
			// image resource.
			map.put("personalimg", Integer.valueOf(R.drawable.message_my_image_press));
			map.put("personalmother", "小花妈妈");
			map.put("personalbaby", "学生：小花");
			list.add(map);
		}
		return list;
	}
}
