/*
 * Settings screen for notification options stored through AccessTokenKeeper: disturb, mute, shake
 * and the notification sound, plus logout. onCreate binds the views, loads the stored switch
 * states and then resolves the sound name to show. Each switch writes its value as soon as it
 * changes. The sound switch is not clickable and only follows mute as its opposite. The sound row
 * opens the system ringtone picker, and onActivityResult stores and displays the result.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;

/**
 * 个人中心-设置-设置界面
 *
 */
public class SettingActivity extends Activity implements
		CompoundButton.OnCheckedChangeListener,View.OnClickListener{

	private View backButton;

	private View logoutLayout;

	private ToggleButton muteToggle;

	private ToggleButton soundToggle; // 声音开关

	private ToggleButton shakeToggle; // 振动开关

	private ToggleButton disturbToggle;

	private View ringtoneLayout;

	/**
	 * The current notification sound: the stored one, else the system default, else null. It is
	 * also passed to the picker as the existing choice.
	 */
	private Uri ringtoneUri;

	private TextView ringtoneName;

	/**
	 * Holds the stored sound URI as text; it is empty when none has been saved.
	 */
	private String ringtoneString;

	private void bindViews() {
		backButton =findViewById(R.id.activity_back_btn);
		logoutLayout =findViewById(R.id.activity_setting_logOut);

		disturbToggle=(ToggleButton) findViewById(R.id.activity_setting_disturb);
		muteToggle = (ToggleButton) findViewById(R.id.activity_setting_mute);
		soundToggle = (ToggleButton) findViewById(R.id.activity_setting_sound);
		shakeToggle=(ToggleButton) findViewById(R.id.activity_setting_shake);
		ringtoneLayout=findViewById(R.id.activity_setting_ringtone_layout);
		ringtoneName=(TextView) findViewById(R.id.activity_setting_ringtone_name);
	}

	private void initSwitches() {
		backButton.setOnClickListener(this);
		logoutLayout.setOnClickListener(this);

		disturbToggle.setOnCheckedChangeListener(this);
		muteToggle.setOnCheckedChangeListener(this);
		// The sound switch cannot be clicked, so only mute changes it.
		soundToggle.setClickable(false);
		shakeToggle.setOnCheckedChangeListener(this);

		// The stored mute flag drives both switches. For example, a stored true gives mute on and
		// sound off.
		Context context=this.getApplicationContext();
		if(AccessTokenKeeper.readMute(context)){
			soundToggle.setChecked(false);
		}else{
			soundToggle.setChecked(true);
		}
		// The listeners are already attached at this point. So when a stored value is true,
		// setChecked fires onCheckedChanged, which writes the same value back.
		muteToggle.setChecked(AccessTokenKeeper.readMute(context));
		shakeToggle.setChecked(AccessTokenKeeper.readShake(context));
		disturbToggle.setChecked(AccessTokenKeeper.readDisturb(context));

		ringtoneLayout.setOnClickListener(this);
		ringtoneName.setOnClickListener(this);
	}

	/**
	 * Created in onCreate. SettingCancelListener cancels it; logout itself runs through
	 * LogoutClickListener.
	 */
	AlertDialog logoutDialog;
	private void showLogoutDialog(){
		logoutDialog.show();
		Window window = logoutDialog.getWindow();
		// The layout is set after show(), and both buttons get new listeners each time the dialog
		// opens.
		window.setContentView(R.layout.activity_setting_logout_dialog);

		Button confirmButton=(Button) window.findViewById(R.id.activity_common_confirm_confirm);
		Button cancelButton=(Button) window.findViewById(R.id.activity_common_confirm_cancel);
		confirmButton.setOnClickListener(new LogoutClickListener(this));
		cancelButton.setOnClickListener(new SettingCancelListener(this));
	}





	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制屏幕竖屏
		setContentView(R.layout.activity_setting);

		// Created here so that showLogoutDialog always has a dialog to show.
		logoutDialog=new AlertDialog.Builder(SettingActivity.this).create();
		bindViews();
		initSwitches();
		ringtoneString=AccessTokenKeeper.readSound(getApplicationContext());
		// A stored sound URI takes priority. Without one, the default notification sound's title is
		// shown, or "无" when there is none.
		if (!TextUtils.isEmpty(ringtoneString)) {
			ringtoneUri = Uri.parse(ringtoneString);
			Ringtone storedRingtone = RingtoneManager.getRingtone(this, ringtoneUri);
			ringtoneName.setText(storedRingtone != null ? storedRingtone.getTitle(this) : "无");
		} else {
			// The default is only displayed. Nothing is written to storage, so ringtoneString
			// stays empty.
			ringtoneUri=RingtoneManager.getActualDefaultRingtoneUri(this,RingtoneManager.TYPE_NOTIFICATION);
			if(ringtoneUri!=null){
				ringtoneName.setText(RingtoneManager.getRingtone(this, ringtoneUri).getTitle(this));	
			}else{
				ringtoneName.setText("无");
			}
		}
		
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.activity_setting_disturb:
			AccessTokenKeeper.writeDisturb(this.getApplicationContext(),isChecked);
			break;
		case R.id.activity_setting_mute:
			Log.i("INFO","writeMute:"+isChecked);
			AccessTokenKeeper.writeMute(this.getApplicationContext(),isChecked);
			if(isChecked){
				soundToggle.setChecked(false);
			}else{
				soundToggle.setChecked(true);
			}
			break;
		case R.id.activity_setting_sound:
			if(isChecked){
				ringtoneLayout.setClickable(true);
			}else{
				ringtoneLayout.setClickable(false);
			}
			break;

		case R.id.activity_setting_shake:
			AccessTokenKeeper.writeShake(this.getApplicationContext(),isChecked);
			break;
		default:break;

		}

	}


	private void pickRingtone(){
		// Request code 0 is the only one this activity starts, so onActivityResult does not check
		// it.
		Intent intent=new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);//设置通知铃声
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE,RingtoneManager.TYPE_NOTIFICATION);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE,"设置通知铃声");
		// Preselects the current sound in the picker; when it is null, nothing is preselected.
		if(ringtoneUri!=null){
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,ringtoneUri);
		}
		startActivityForResult(intent,0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When the picker returns no Intent, the exception from data is caught and the stored
		// sound stays unchanged.
		try {
			// A null picked URI means silence was chosen. That case stores an empty string and
			// shows "无".
			ringtoneUri=data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
			if(ringtoneUri!=null){
				ringtoneString=ringtoneUri.toString();
				AccessTokenKeeper.writeSound(getApplicationContext(),ringtoneString);
				Ringtone ringtone=RingtoneManager.getRingtone(this,ringtoneUri);
				// This local shadows the field, so the field keeps the URI text while the title is
				// only displayed.
				String ringtoneString=ringtone.getTitle(this);
				ringtoneName.setText(ringtoneString);
			}else{
				ringtoneName.setText("无");
				AccessTokenKeeper.writeSound(getApplicationContext(),"");	
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.activity_back_btn:
			finish();
			break;
		case R.id.activity_setting_logOut:
			showLogoutDialog();
			break;
		// Both the row and the name text open the picker.
		case R.id.activity_setting_ringtone_layout:
		case R.id.activity_setting_ringtone_name:
			pickRingtone();
			break;
		}

	}
}
