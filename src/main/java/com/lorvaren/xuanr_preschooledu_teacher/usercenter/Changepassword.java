/*
 * Password change screen: the user types the old password and the new one twice, and the submit
 * button sends them to the server through ServerDao. The user id and session come from the stored
 * access token read in onCreate. ChangePasswordRequestListener, built with this activity, receives
 * the result. The back area finishes the activity, and onDestroy calls setExit(true) on the DAO
 * after the activity is torn down.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.Map;

public class Changepassword extends Activity implements View.OnClickListener {
	private EditText oldPasswordEdit,newPasswordEdit,confirmPasswordEdit;
	private Button submitButton;
	private View backView;

	private Map<String, String> tokenMap;
	private ServerDao serverDao;
	private String userId,session;
	/**
	 * A field initializer runs before onCreate, so the listener already exists before any request
	 * can be sent.
	 */
	private RequestListener requestListener = new ChangePasswordRequestListener(this);


	/**
	 * 绑定控件
	 */
	private void bindViews() {
		backView = findViewById(R.id.top_back_btn_rl);
		oldPasswordEdit = (EditText)findViewById(R.id.changepassword_oldpwd_edit);
		newPasswordEdit = (EditText)findViewById(R.id.changepassword_neopwd_edit);
		confirmPasswordEdit = (EditText)findViewById(R.id.changepassword_confirm_edit);
		submitButton = (Button)findViewById(R.id.changepassword_confirm_btn);

	}
	/**
	 * 设置监听器
	 * 
	 */
	private void setListeners() {
		backView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_back_btn_rl:
				finish();
				break;

			case R.id.changepassword_confirm_btn:
				String oldPwd = oldPasswordEdit.getText().toString();
				String newPwd = newPasswordEdit.getText().toString();
				String newPwdConfirm = confirmPasswordEdit.getText().toString();
				// All three fields must be non-empty; TextUtils.isEmpty only rejects null or zero
				// length, so whitespace-only input passes.
				if (!TextUtils.isEmpty(oldPwd) && !TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(newPwdConfirm) ) {
					// The request goes out only when the new password and the confirmation match
					// exactly, case-sensitive; on a mismatch both new-password fields are cleared
					// and the old password is kept.
					if(newPwd.equals(newPwdConfirm)){
						serverDao.TeacherModifyPassword(userId, session, oldPwd, newPwd, requestListener);
					} else {
						newPasswordEdit.setText("");
						confirmPasswordEdit.setText("");
						Toast.makeText(this,"两次密码输入不一致，请重新输入...",Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(this,"请将信息输入完整！",Toast.LENGTH_LONG).show();
				}

				break;
			default:
				break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_changepassword);
		serverDao = new ServerDao(this, false);
		tokenMap = AccessTokenKeeper.readAccessToken(this);
		// Map.get gives null for a missing key, so a token without USERID or SESSION leaves that
		// field null, and the null is passed to TeacherModifyPassword.
		userId = tokenMap.get("USERID");
		session = tokenMap.get("SESSION");
		bindViews();
        setListeners(); 
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
	}


}
