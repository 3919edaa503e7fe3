/*
 * Shows and edits the avatar, name, nickname and signature, starting from the cached login data.
 * For the avatar, a picked image (request 0) or the camera file (request 1) goes to the system
 * crop (request 2). saveCroppedAvatar then encodes the crop as Base64 PNG and uploads it. Nickname
 * and signature are edited through EditInfoDialog and EditConfirmListener. The package-private
 * fields are shared with those helper dialogs and listeners, which read and write them directly.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageUtils;
import com.lorvaren.xuanr_preschooledu_teacher.util.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Map;

/**
 * 个人中心个人资料项界面
 */
public class PersonalProfileActivity extends Activity implements
		View.OnClickListener{
	private View backButton;
	private View avatarLayout;
	private View signupLayout;
	private View nickLayout;
	private View avatarContainer;
	private View passwordLayout;
	private TextView nameView;
	AlertDialog photoDialog;
	ImageView avatarImage;
	TextView nickView;
	TextView signupView;
	/**
	 * EditInfoDialog.onCreate sets this to its input box, and EditConfirmListener reads the new
	 * value from it.
	 */
	EditText editText;
	/**
	 * Holds the EditInfoDialog that is currently open. Each nickname or signature click replaces
	 * it, and the activity_common_confirm_cancel case in onClick cancels it.
	 */
	Dialog dialog;
	String nickName;
	String realName;
	String signupName;
	String headPictureUrl;
	String userId;
	String session;
	Intent intent;
	Map userInfo;
	/**
	 * Built in saveCroppedAvatar from the decoded Base64 bytes.
	 */
	Drawable avatarDrawable;
	/**
	 * Holds the Base64 PNG of the last cropped avatar, which is the payload sent with
	 * UpdateCustomHeadPicture.
	 */
	String avatarBase64;
	ServerDao serverDao;
	/**
	 * refreshViews sends message 1001 here; ProfileHandler receives it.
	 */
	Handler handler=new ProfileHandler(this);
	/**
	 * Receives the replies to the nickname and signature update requests that EditConfirmListener
	 * sends.
	 */
	ServerDao.RequestListener nickListener=new NickNameResultListener(this); 
	ServerDao.RequestListener signupListener=new SignupNameResultListener(this); 

	/**
	 * 字符串判空
	 * @param str 待验证的字符串
	 * @return 如果字符串为空，或null值或null字符串"null",则返回空字符串
	 */
	private String emptyIfNull(String str) {
		if (TextUtils.isEmpty(str) || "null".equals(str)) {
			return "";
		}
		return str;
	}
	
	private void saveCroppedAvatar(Intent data) {
		// Called only for the crop result (request 2). The crop intent asked for return-data, so
		// the bitmap arrives in the "data" extra.
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			photo = ImageUtils.processBitmap(photo);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value 60 is ignored by the encoder.
			photo.compress(Bitmap.CompressFormat.PNG, 60, baos);
			
			//传递给服务器修改头像
			avatarBase64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
			// Decoding the Base64 string again gives the same PNG bytes, so the drawable shows
			// exactly what is uploaded.
			byte[] base64Bytes = Base64.decode(avatarBase64, Base64.DEFAULT);
			Bitmap bitmap = BitmapFactory.decodeByteArray(base64Bytes, 0, base64Bytes.length);
			avatarDrawable = new BitmapDrawable(bitmap);
			// Keeps the directory part and renames the file to <userId>.png, e.g. "a/b/old.jpg"
			// with user 42 gives "a/b/42.png". Without any '/' (no picture yet) the URL stays as
			// it is, so the stored image is shown until the next login brings the server's URL.
			// headPictureUrl must not be null.
			int index=headPictureUrl.lastIndexOf("/");
			if (index >= 0)
				headPictureUrl=headPictureUrl.substring(0,index+1)+userId+".png";
			// The server reply goes to avatarListener.
			serverDao.UpdateCustomHeadPicture(userId,session,"png",avatarBase64,avatarListener);
		}
	}
	
	
	private void refreshViews(){
		// The message is only queued here. ProfileHandler runs it after onCreate returns, while
		// the text views are set immediately.
		handler.sendEmptyMessage(1001);
		nameView.setText(realName);
		nickView.setText(nickName);
		// Only the signature goes through emptyIfNull; name and nickname are shown exactly as
		// stored.
		signupView.setText(emptyIfNull(signupName));
	}
	
	private void findViews(){
		backButton=findViewById(R.id.activity_back_btn);
		avatarLayout=findViewById(R.id.activity_myprofile_avatar_layout);
		avatarImage=(ImageView) findViewById(R.id.activity_myprofile_avatar);
		signupLayout=findViewById(R.id.activity_myprofile_signupname_layout);
		nickLayout=findViewById(R.id.activity_myprofile_nickname_layout);
		avatarContainer=findViewById(R.id.activity_myprofile_avatar_container);
		nickView=(TextView) findViewById(R.id.activity_myprofile_nickName);
		nameView=(TextView) findViewById(R.id.activity_myprofile_name);
		signupView=(TextView) findViewById(R.id.activity_myprofile_signupname_text);
		passwordLayout=findViewById(R.id.activity_myprofile_password_layout);
	}
	
	private void bindClickListeners(){
		backButton.setOnClickListener(this);
		avatarLayout.setOnClickListener(this);
		signupLayout.setOnClickListener(this);
		nickLayout.setOnClickListener(this);
		avatarContainer.setOnClickListener(this);
		passwordLayout.setOnClickListener(this);
	}
	


	/**
	 * 设置头像相关请求处理函数
	 */
		private RequestListener avatarListener=new HeadImageResultListener(this);
	
	
	private void showPhotoDialog(){
		// The custom layout is set on the window after show(). New listeners are attached to its
		// three buttons each time the dialog opens.
		photoDialog.show();
		Window window = photoDialog.getWindow();
		window.setContentView(R.layout.activity_profile_photo);
		TextView camaraButton=(TextView) window.findViewById(R.id.activity_personal_profile_camera);
		TextView galleryButton=(TextView) window.findViewById(R.id.activity_personal_profile_gallery);
		TextView cancelButton=(TextView) window.findViewById(R.id.activity_personal_profile_cancel);
		camaraButton.setOnClickListener(new CameraClickListener(this));
		galleryButton.setOnClickListener(new GalleryClickListener(this));
		cancelButton.setOnClickListener(new ProfileCancelListener(this));
	}
	
	/**
	 * 打开照相机
	 */
	protected void openCamera() {
		// The camera writes its photo to faceImage.png in external storage, and request 1 in
		// onActivityResult reads the same path back.
		if (StorageUtils.hasExternalStorage()) {
			Intent cameraIntent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "faceImage.png")));
			startActivityForResult(cameraIntent,1);
		} else {
			Toast.makeText(PersonalProfileActivity.this, "内存卡不存在", Toast.LENGTH_LONG).show();
		}
	}
	
	public void cropImage(Uri uri) {  
        // Asks for a square 320x320 crop that is returned inside the result Intent rather than
        // written to a file. The result arrives as request 2.
        Intent intent = new Intent("com.android.camera.action.CROP");  
        intent.setDataAndType(uri, "image/*");  
        intent.putExtra("crop", "true");  
        intent.putExtra("aspectX", 1);  
        intent.putExtra("aspectY", 1);  
        intent.putExtra("outputX", 320);  
        intent.putExtra("outputY", 320);  
        intent.putExtra("return-data", true);  
        startActivityForResult(intent, 2);  
    } 
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A resultCode of 0 is RESULT_CANCELED, so a cancelled picker, camera or crop is ignored.
		if (resultCode != 0) {
			switch (requestCode) {
			case 0:
				// If the picker returns no Intent, the NullPointerException is caught and nothing
				// is cropped.
				try {
					Uri originalUri = data.getData();
					cropImage(originalUri);
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				break;
			case 1:
				// Storage is checked again before the saved photo file is read back.
				if (StorageUtils.hasExternalStorage()) {
					Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/faceImage.png"));
					cropImage(uri);
				} else {
					Toast.makeText(PersonalProfileActivity.this, "未找到存储卡，无法存储照片！",Toast.LENGTH_LONG).show();
				}
				break;
			case 2:
				if (data != null) {
					saveCroppedAvatar(data);
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.activity_back_btn:
			finish();
			break;
		case R.id.activity_myprofile_avatar_layout:
			showPhotoDialog();
			break;
		case R.id.activity_myprofile_nickname_layout:
			// Type 2 marks the nickname and type 3 the signature; the current value fills the
			// input box.
			dialog = new EditInfoDialog(this,this, R.style.Common_Dialog,nickName,2);
			dialog.show();
			break;
		case R.id.activity_myprofile_signupname_layout:
			dialog = new EditInfoDialog(this,this, R.style.Common_Dialog,signupName,3);
			dialog.show();
			break;
		// This id belongs to the cancel button inside EditInfoDialog, which uses this activity as
		// its click listener.
		case R.id.activity_common_confirm_cancel:
			dialog.cancel();
			break;
		case R.id.activity_myprofile_password_layout:
			startActivity(new Intent(this,Changepassword.class));
			break;
		default:break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myprofile);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制屏幕竖屏
		serverDao = new ServerDao(this,false);
		// Created once here; showPhotoDialog shows it again on every avatar click.
		photoDialog=new AlertDialog.Builder(PersonalProfileActivity.this).create();
		userInfo=AccessTokenKeeper.readAccessToken(this);
		headPictureUrl=(String) userInfo.get("headpicture");
		realName=(String) userInfo.get("name");
		nickName=(String) userInfo.get("nick_name");
		signupName=(String) userInfo.get("signup_name");
		userId=(String) this.userInfo.get("USERID");
		session=(String) this.userInfo.get("SESSION");
		
		// findViews must run before refreshViews, which writes into the views it finds. Click
		// listeners are bound last.
		findViews();
		refreshViews();
		bindClickListeners();
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Closes the photo dialog on return, for example from the camera or crop screen, so it is
		// not left open.
		photoDialog.cancel();
	}
	
}
