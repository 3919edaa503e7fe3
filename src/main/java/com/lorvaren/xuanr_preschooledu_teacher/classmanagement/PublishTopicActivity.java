/*
 * Screen for writing a topic for a circle, identified by the circleid extra. onCreate reads the
 * credentials, nick_name and headpicture from the stored token and cuts the picture path down to
 * its file name. It then focuses the text box and toggles the soft keyboard. Cancel and back both
 * finish the activity. Send first checks that the text is not empty and shows a toast if it is. A
 * handler and a request listener bound to this activity are held as fields.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 发布话题
 * ******************************************/
public class PublishTopicActivity extends Activity implements View.OnClickListener {

	private String userId;
	private String session;

	private String nickName;
	private String avatarFileName;

	private String circleId;

	private View sendView;
	private View cancelView;

	EditText contentInput;

	private Map tokenMap;
	private ServerDao serverDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_club_topic_publish);	

		serverDao = new ServerDao(this, false);

		// 从Intent当中根据key取得value
		circleId = getIntent().getStringExtra("circleid");

		// 读取标记信息
		tokenMap = AccessTokenKeeper.readAccessToken(this);

		userId = (String) tokenMap.get("USERID");
		session = (String) tokenMap.get("SESSION");
		
		nickName = (String) tokenMap.get("nick_name");
		avatarFileName = (String) tokenMap
				.get("headpicture");

		// Keeps only what follows the last slash: "a/b/c.jpg" gives "c.jpg"; with no slash,
		// lastIndexOf returns -1 and substring(0) keeps the whole string.
		int lastSlash = avatarFileName.lastIndexOf("/");
		avatarFileName = avatarFileName.substring(lastSlash + 1);

		initViews();
		
		setupListeners();
		
		// Shows Go as the keyboard's action key for the text box.
		contentInput.setImeOptions(EditorInfo.IME_ACTION_GO);
		// Focus is requested before the toggle, so the keyboard that opens types into
		// contentInput.
		contentInput.requestFocus();
		InputMethodManager inputMethodManager = (InputMethodManager) contentInput
				.getContext().getSystemService(INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy(); 
		
		serverDao.setExit(true); 
	}

	private void initViews() {

		cancelView = findViewById(R.id.cancel);
		sendView = findViewById(R.id.send);

		contentInput = (EditText) findViewById(R.id.contentText);

	}

	private void setupListeners() {

		cancelView.setOnClickListener(this);
		sendView.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cancel:
			finish();
			break;

		case R.id.send:

			// Only a zero-length string counts as empty; text made only of spaces passes this
			// check.
			if (!TextUtils.isEmpty(contentInput.getText().toString())) {

				SimpleDateFormat timeFormatter = new SimpleDateFormat(
						"yyyyMMddHHmmssSSSS");
				Date date = new Date();
				String filename = userId + timeFormatter.format(date);

			} else {
				Toast.makeText(this, "不能为空！", Toast.LENGTH_SHORT).show();
			}

			break;

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Unlike the history screens, every back press finishes here, repeats included; other keys
		// get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	Handler handler = new PublishTopicHandler(this);

	private ServerDao.RequestListener requestListener = new PublishTopicRequestListener(
			this);
}
