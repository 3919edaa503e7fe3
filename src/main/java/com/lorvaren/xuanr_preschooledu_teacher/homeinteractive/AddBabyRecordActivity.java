/*
 * Screen for adding a record about one baby in a class. It reads the baby and class ids from the
 * launching intent and the user id and session from AccessTokenKeeper. It then asks ServerDao for
 * the baby's details and lets the user enter a title, description, remark and photos. Photo paths
 * live in the static list Bimp.drr and bitmaps in Bimp.bmp, which are shared with GridAdapter and
 * the camera result. submitRecord Base64-encodes the JPEG copies under FileUtils.SDPATH and sends
 * them with the text; replies go to the two RequestListener fields. onDestroy stops both requests
 * and clears the shared Bimp state and FileUtils' directory.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.img.Bimp;
import com.lorvaren.xuanr_preschooledu_teacher.img.FileUtils;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader;
import com.lorvaren.xuanr_preschooledu_teacher.util.StorageUtils;
import com.lorvaren.xuanr_preschooledu_teacher.widget.NoScrollGridView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddBabyRecordActivity extends Activity implements View.OnClickListener{
	
	private LinearLayout backButton;
	ImageView submitButton;
	private ImageView babyPhoto;
	private TextView nameView,nicknameView,birthdayView,ageView;
	List babyInfo;
	private String babyId,userId,session;
	private String classId;
	private EditText titleEdit,descEdit,remarkEdit;
	ServerDao infoDao,addRecordDao;
	NoScrollGridView photoGrid;
	private LinearLayout infoLayout;
	GridAdapter photoAdapter;
	/**
	 * Base64 strings of the images sent with the last submit, rebuilt on every submitRecord call.
	 */
	private ArrayList imageBase64List;
	/**
	 * User data read in onCreate; only the USERID and SESSION entries are used, and both are sent
	 * with every server call here.
	 */
	private Map tokenMap;
	ProgressDialog progressDialog;
	private  int error = 0;
	
	 /**
	 * 文件转成base64字符串
	 * @param file
	 * @return
	 * @throws IOException
	 */
	public static String encodeFileToBase64(File file) throws IOException{
		   // Sizes the buffer from file.length(), reads the file with one read call and encodes it
		   // with Base64.DEFAULT, whose output is broken into lines; open or read errors propagate
		   // as IOException.
		   FileInputStream inputFile = new FileInputStream(file);
		   byte[] buffer = new byte[(int)file.length()];
		   inputFile.read(buffer);
		   inputFile.close();
		   String base64 = Base64.encodeToString(buffer, Base64.DEFAULT);
		   return base64;
	    }

	/**
	 * TextUtils.isEmpty is true for both null and "", so this returns false for either.
	 */
	private boolean isNotEmpty(String str) {
		return !TextUtils.isEmpty(str);
	}
	
	/**
	 * Must run after setContentView, since every lookup reads the inflated layout; onCreate calls
	 * it before the detail request so fillBabyInfo has views to fill.
	 */
	private void initViews(){
		backButton=(LinearLayout)findViewById(R.id.activity_baby_record_rlbookl);
		submitButton=(ImageView)findViewById(R.id.activity_baby_record_submit_btn);
		babyPhoto=(ImageView)findViewById(R.id.activity_baby_record_userimg);
		nameView=(TextView)findViewById(R.id.activity_baby_record_username);
		nicknameView=(TextView)findViewById(R.id.activity_baby_record_usernc);
		birthdayView=(TextView)findViewById(R.id.activity_baby_record_birthday);
		ageView=(TextView)findViewById(R.id.activity_baby_record_age);
		infoLayout=(LinearLayout)findViewById(R.id.activity_baby_record_infolayout);
		// Kept hidden until fillBabyInfo has a non-empty detail list, so blank fields never show.
		infoLayout.setVisibility(View.INVISIBLE);
		titleEdit=(EditText)findViewById(R.id.activity_add_baby_record_title);
		descEdit=(EditText)findViewById(R.id.activity_add_baby_record_desc);
		remarkEdit=(EditText)findViewById(R.id.activity_add_baby_record_remark);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
		photoGrid=(NoScrollGridView)findViewById(R.id.activity_add_baby_record_photogrid);
		photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		photoAdapter = new GridAdapter(this, this);
		// refresh only starts a background load, so the adapter is attached before any bitmaps
		// arrive.
		photoAdapter.refresh();
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(new AddRecordGridItemClickListener(this));
	}
	
	/** 填充宝宝详细信息 */
	final void fillBabyInfo(){
		// BABY-DETAILINFO's list, read as the class's baby detail reads it: photo URL, name, sex
		// code, birthday, nation. An empty list leaves the info block hidden.
		if(babyInfo!=null){
			if(babyInfo.size()>0){
				ImageLoader.getInstance(AddBabyRecordActivity.this).loadImage(babyPhoto,
						(String)babyInfo.get(0));
				nameView.setText((String)babyInfo.get(1));
				if(!TextUtils.isEmpty((String)babyInfo.get(2))){
					nicknameView.setText(StorageUtils.getSexText((String)babyInfo.get(2)));
				}else{
					nicknameView.setText("");
				}
				// Birthday is read as an eight-character yyyyMMdd string, e.g. "20150309" shows as
				// "2015-03-09"; a shorter string makes substring throw.
				String birthday = (String)babyInfo.get(3);
				String year = birthday.substring(0, 4);
				String month = birthday.substring(4, 6);
				String day = birthday.substring(6, 8);
				birthdayView.setText(year + "-" + month + "-" + day);
				ageView.setText((String)babyInfo.get(4));
				infoLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	private void submitRecord(){
		
		// Each picked path p maps to its copy at FileUtils.SDPATH + FileUtils.copyName(p) +
		// ".JPEG"; the copies themselves must already exist to be sent.
		List imageNameList = new ArrayList();
		ArrayList imageSuffixList = new ArrayList();
		for(int i=0;i<Bimp.drr.size();i++){ 
			String chageimgString = FileUtils.copyName(Bimp.drr.get(i));
			imageNameList.add(FileUtils.SDPATH + chageimgString + ".JPEG");
		}
		// Only copies that exist are encoded; a failed read is logged and that image is left out.
		// The lists start empty on each submit, and a suffix goes with each encoded image only.
		imageBase64List = new ArrayList();
		for(int i=0;i<imageNameList.size();i++){
			File f = new File((String) imageNameList.get(i));
			if(f.exists()){
				try {
					imageBase64List.add(encodeFileToBase64(f));
					imageSuffixList.add("JPEG");
				} catch (Exception e) {  
					e.printStackTrace();  
		        } 
			}
		}
		
		String title,desc,remark;
		title = titleEdit.getText().toString();
		desc = descEdit.getText().toString();
		remark = remarkEdit.getText().toString();
		// At least one of the three text fields must be filled; photos alone are refused with a
		// toast. The button is made unclickable while a request runs.
		if((!isNotEmpty(title))&&(!isNotEmpty(desc))&&(!isNotEmpty(remark))){
			submitButton.setClickable(true);
			Toast.makeText(AddBabyRecordActivity.this, "亲，至少填一项哟...", Toast.LENGTH_SHORT).show();
		}else{
			submitButton.setClickable(false);
			// The dialog is indeterminate and cancelable; cancelling goes to
			// AddRecordCancelListener.
			progressDialog = ProgressDialog.show(AddBabyRecordActivity.this,"添加在校档案", 
					"档案添加中，请稍等...", true, true, new AddRecordCancelListener(this));
			// A new ServerDao is made per submit; onDestroy stops only the one held last.
			addRecordDao = new ServerDao(this, false);
			addRecordDao.addBabyRecord(classId, babyId, title, desc, remark, imageSuffixList,
					imageBase64List, userId, session, addRecordListener);
		}
		 
	}
	
	/** 异步接口返回处理过程 */
	Handler handler = new AddBabyRecordHandler(this);

	/** 获取宝宝信息接口返回结果监听 */
	private RequestListener infoListener = new BabyDetailRequestListener(this);

	/** 添加档案接口返回结果监听 */
	private RequestListener addRecordListener = new AddBabyRecordListener(this);
	
	public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
 
        // Hides the keyboard only when the window's soft input mode is not SOFT_INPUT_STATE_HIDDEN
        // and some view has focus, since the focused view supplies the window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
	
	/**
	 * 拍照图片的保存路径
	 */
	private String photoPath = "";
	public void takePhoto() {
		// 执行拍照前，应该先判断SD卡是否存在
		String SDState = Environment.getExternalStorageState();
		// The camera writes into FileUtils.SDPATH on external storage, so without mounted storage
		// no shot is taken.
		if (SDState.equals(Environment.MEDIA_MOUNTED)) {
			String imageFilePath = FileUtils.SDPATH;
			File path = new File(imageFilePath);
			// 如果该路径不存在，先创建一个
			if (!path.exists()) {
				path.mkdirs();
			}
			// 创建一个用于存储拍照图片的文件
			Intent getImageByCamera = new Intent(
					"android.media.action.IMAGE_CAPTURE");
			// The file is named by the current time in milliseconds, e.g. 1700000000000.jpg.
			// photoPath keeps it so onActivityResult can add it once the camera returns.
			File file = new File(path, System.currentTimeMillis() + ".jpg");
			photoPath = file.getPath();
			// 把文件地址转换成Uri格式
			Uri uri = Uri.fromFile(file);
			// 设置系统相机拍摄照片完成后图片文件的存放地址
			getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			getImageByCamera
					.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);// 0表示低质量
			// Request code 0 is the case onActivityResult handles.
			startActivityForResult(getImageByCamera, 0);
		} else {
			Toast.makeText(AddBabyRecordActivity.this, "没有储存卡", Toast.LENGTH_LONG).show();
		}
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		//拍照获取图片
		case 0:
			// -1 is Activity.RESULT_OK, so a cancelled shot is not added. Paths are only added
			// while fewer than nine are held, which caps the camera at nine photos.
			if(Bimp.drr.size()<9 && resultCode == -1){
				Bimp.drr.add(photoPath);
			}
			break;
		default:
			break; 
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_baby_record_rlbookl:
			finish();
			break;
		case R.id.activity_baby_record_submit_btn:
			submitRecord();
			break;	
		default:
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Locked to portrait, so the activity is not recreated on rotation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_add_baby_record);
		infoDao=new ServerDao(this, false);
		tokenMap = AccessTokenKeeper.readAccessToken(this);
		userId = (String) tokenMap.get("USERID");
		session = (String) tokenMap.get("SESSION");
		babyId=getIntent().getStringExtra("babyid");
		classId=getIntent().getStringExtra("classid");
		babyInfo=new ArrayList();
		imageBase64List = new ArrayList();
		initViews();
		// Sent after initViews because infoListener's reply leads to fillBabyInfo, which writes
		// into those views.
		infoDao.GetBabyDetailInfo(babyId, classId, userId, session, infoListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// addRecordDao stays null until the first submit, hence the check. setExit is called on
		// both daos so their pending replies are dropped after the screen is gone.
		if(addRecordDao!=null)addRecordDao.setExit(true);
		infoDao.setExit(true);	
		// Bimp's lists and max are static and outlive this activity; they are reset here, and
		// FileUtils.deleteDir removes the copies, so the next screen starts with no photos.
		Bimp.bmp.clear();
        Bimp.drr.clear();
        Bimp.max = 0;
        FileUtils.deleteDir();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes on its first press only. Every key returns false without calling
        // super, so no other key is handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	finish();
                return false;
        }
        return false;
	}

	@Override
	protected void onResume() {
		// Reloads thumbnails when coming back, e.g. from the camera, since new paths may have been
		// added to Bimp.drr. The camera's path is added in onActivityResult, which comes after
		// onRestart and before onResume.
		photoAdapter.refresh();
		super.onResume();
	}
	
	

	/**
	 * Shows one cell per bitmap in Bimp.bmp plus a trailing add-photo cell. For example, three
	 * bitmaps give four cells, with the add icon at position 3.
	 */
	@SuppressLint("HandlerLeak")
	public static class GridAdapter extends BaseAdapter {

	    /** 视图容器 */
		private LayoutInflater inflater;

		/** 选中的位置 */
	    private int selectedPosition = -1;

	    /** 异步加载图片结果处理方法集合 */
	    Handler handler = new GridAdapterHandler(this);

	    /** 所属Activity实例 */
	    final AddBabyRecordActivity activity;

	    /** 对象构造 */
	    public GridAdapter(AddBabyRecordActivity babyRecordActivity, Context context) {
	    	activity = babyRecordActivity;

	        inflater = LayoutInflater.from(context);
	    }

	    /**
	     *	刷新数据源
	     */
	    public void refresh() {
	        this.loadImages();
	    }

	    /**
	     *  异步加载图片
	     */
	    public void loadImages() {
	        // Each refresh starts a separate thread running BitmapLoadRunnable, which is handed
	        // this adapter.
	        new Thread(new BitmapLoadRunnable(this)).start();
	    }

	    public int getCount() {
	        // The +1 is the add-photo cell, so an empty Bimp.bmp still shows one cell.
	        return (Bimp.bmp.size() + 1);
	    }

	    public Object getItem(int arg0) {
	        return null;
	    }

	    public long getItemId(int arg0) {
	        return 0;
	    }

	    /**
	     * GridView Item设置
	     */
	    public View getView(int position, View convertView, ViewGroup parent) {
	        ViewHolder holder = null;

	        System.out.println("测试下表="+position);

	        // Recycled cells reuse the ViewHolder stored as the view's tag, so the lookup only
	        // happens when a cell is first inflated.
	        if (convertView == null) {
	            convertView = inflater.inflate(R.layout.item_published_grida,
	                    parent, false);
	            holder = new ViewHolder(this);
	            holder.image = (ImageView) convertView
	                    .findViewById(R.id.item_grida_image);
	            convertView.setTag(holder);
	        } else {
	            holder = (ViewHolder) convertView.getTag();
	        }
	        // Visibility is reset first because a recycled cell may have been hidden at position
	        // 9.
	        holder.image.setVisibility(View.VISIBLE);
	        // The cell just past the last bitmap is the add-photo icon.
	        if (position == Bimp.bmp.size()) {
	            holder.image.setImageBitmap(BitmapFactory.decodeResource(
	                    activity.getResources(), R.drawable.add_pic));
	        } else {
	            holder.image.setImageBitmap(Bimp.bmp.get(position));
	        }  
	        // With nine bitmaps, position 9 is the add cell, so hiding it leaves no way to add a
	        // tenth photo from the grid.
	        if(position == 9){
	        	holder.image.setVisibility(View.GONE);
	        }
	        return convertView;
	    }

	    /**
	     * Holds the cell's image view; owner keeps the adapter that built it.
	     */
	    public static class ViewHolder {

	    	public ImageView image;

	    	/** 嵌套类实例 */
	    	final GridAdapter owner;

	    	/** 对象构造 */
	    	public ViewHolder(GridAdapter gridAdapter) {
	    		owner = gridAdapter;
	    	}

	    }
	}
}
