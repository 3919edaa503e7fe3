/*
 * Screen for writing and sending a post with text, inline face images and pictures. onCreate reads
 * the circle id from the intent and the user's fields from AccessTokenKeeper, then loads face
 * names from assets. Init then wires the views to the package's listener classes, which call back
 * into this activity's package-private fields and methods. Picked pictures live in Bimp's static
 * lists, shared with other screens; GridAdapter shows them plus an add cell and is refreshed on
 * restart and after a camera result. onDestroy empties those lists and deletes the work directory,
 * so nothing carries over to the next post.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.widget.EmotionGridAdapter;
import com.lorvaren.xuanr_preschooledu_teacher.widget.FacePagerAdapter;
import com.lorvaren.xuanr_preschooledu_teacher.widget.MyEditText;
import com.lorvaren.xuanr_preschooledu_teacher.widget.NoScrollGridView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 这个是发表动态时显示自定义图片的界面
 */
public class PublishedActivity extends Activity 
{
	/**
	 * Request code for the camera intent started by photo(); onActivityResult matches on it.
	 */
	private static final int TAKE_PICTURE = 0x000000;
	private Map userInfo;
	/**
	 * User fields read in onCreate; SendClickListener passes them to the server call.
	 */
	String circleId,nickName,headPicture,userId,sessionId;
	/**
	 * Base64 strings of the picture files, rebuilt by SendClickListener on each send.
	 */
	ArrayList  base64Images;
	/**
	 * Non-null only while a send is pending; onKeyDown and ProgressCancelListener test it and
	 * reset it to null to tell a pending send from an idle screen.
	 */
	ProgressDialog  progressDialog;

	
	NoScrollGridView  picGrid;
	GridAdapter  gridAdapter;
	MyEditText  inputEdit;
	private ImageView  faceToggleButton;
	public LinearLayout chat_face_container;
    private ViewPager facePager;
    LinearLayout pageIndicator;
    /**
     * Each face page is a 6 by 4 grid: 23 faces plus one delete cell, 24 cells in all.
     */
    private int faceColumns=6;
    private int faceRows=4;
    private float density;
	/**
	 * Asset names listed under face/png, minus the delete image, in listing order; createFacePage
	 * cuts pages from it.
	 */
	private List faceNames;
	/**
	 * One view per face page, handed to FacePagerAdapter in initFacePages.
	 */
	private List facePages=new ArrayList();
	RelativeLayout  sendLayout;
	private RelativeLayout backLayout;
	/**
	 * Created per send by SendClickListener; setExit(true) is called on it when a send is
	 * cancelled, on back while sending, and in onDestroy.
	 */
	ServerDao   serverDao;

    Handler handler = new PublishHandler(this);
	
	
	/**
	 * Passed to addTeacherComment by SendClickListener to receive the server reply.
	 */
	ServerDao.RequestListener requestListener=new PublishRequestListener(this);
	
	@Override
    public void onConfigurationChanged(Configuration newConfig) { 
        
		super.onConfigurationChanged(newConfig); 
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_published);
		 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		 
		 DisplayMetrics dm = getResources().getDisplayMetrics();
		 // Kept so buildFaceSpan can size face images at 25 dp.
		 density=dm.density;
		 
		
		// 初始化数据
		circleId=getIntent().getStringExtra("circleid");
		// The map must hold headpicture, since that value is cut right below.
		userInfo=AccessTokenKeeper.readAccessToken(PublishedActivity.this);
		base64Images=new ArrayList();
		userId=(String)userInfo.get("USERID");
		sessionId	=	(String)userInfo.get("SESSION");
		nickName=(String)userInfo.get("nick_name");
		headPicture=(String)userInfo.get("headpicture");
		
		// Keeps only the part after the last slash: "a/b/c.jpg" gives "c.jpg". With no slash,
		// lastIndexOf is -1 and substring(0) keeps the whole string.
		int sep=headPicture.lastIndexOf("/");
		headPicture=headPicture.substring(sep+1);
		
		//加载表情
		loadFaceNames();
		
		// 初始化控件
		Init();
	}
	
	 /**
	  * Reads the file into one buffer sized by file.length() and returns it Base64-encoded with
	  * the DEFAULT flags. SendClickListener calls it for each picture file.
	  */
	 public static String encodeBase64File(File file) throws IOException {	        
	        FileInputStream inputFile = new FileInputStream(file);	        
	        byte[] buffer = new byte[(int)file.length()];	        
	        inputFile.read(buffer);	        
	        inputFile.close();		        
	        return Base64.encodeToString(buffer, Base64.DEFAULT);	   
	    }

	
	/**
	 * Must run after loadFaceNames, because initFacePages pages through faceNames.
	 */
	public void Init()
	{
		picGrid = (NoScrollGridView) findViewById(R.id.id_publish_gridView);
		// 去掉GridView的点击效果
		picGrid.setSelector(new ColorDrawable(Color.TRANSPARENT)); 
		
		inputEdit = (MyEditText)findViewById(R.id.id_publish_input_edit);
		
		faceToggleButton = (ImageView)findViewById(R.id.id_chat_action_face_toggle_btn);
		chat_face_container=(LinearLayout) this.findViewById(R.id.chat_face_container);
		
		facePager=(ViewPager) this.findViewById(R.id.facePages);
		facePager.setOnPageChangeListener(new FacePageChangeListener(this));
		pageIndicator=(LinearLayout) this.findViewById(R.id.pageIndicator);
		// initFacePages adds the page dots, so pageIndicator must be found before this call.
		initFacePages();
		
		faceToggleButton.setOnClickListener(new FaceToggleClickListener(this));
		inputEdit.setOnClickListener(new FaceHideClickListener(this));

		// refresh starts a background BitmapLoadTask. Until it is done, the grid shows whatever
		// Bimp.bmp holds now, plus the add cell.
		gridAdapter = new GridAdapter(this,this);
		gridAdapter.refresh();
		picGrid.setAdapter(gridAdapter);
		picGrid.setOnItemClickListener(new PicItemClickListener(this));
		
		sendLayout=(RelativeLayout) findViewById(R.id.id_send_publish_notice);
		sendLayout.setOnClickListener(new SendClickListener(this));
		
		backLayout=(RelativeLayout) findViewById(R.id.id_left_txt_title_relative);
		backLayout.setOnClickListener(new BackClickListener(this));
	}
	
	/**
	 * Returns str reversed, or "" for null: "abc" gives "cba". The result is built one char at a
	 * time from the end.
	 */
	public String getString(String str) {
        String result = null;
        if(str == null) {
                result = "";
        } else {
                result = "";
                for (int i = str.length() - 1; i>=0 ;i-- ) {
                        result += str.charAt(i);
                }
        }
        return result;
}
	
	// 隐藏软键盘
	public void hideSoftInputView() 
	{
		InputMethodManager manager = ((InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE));
		// Hides the keyboard unless the window's soft-input mode is already STATE_HIDDEN. It only
		// acts when a view has focus, because the window token comes from that view.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) 
		{
			if (getCurrentFocus() != null)
				manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	 /**
	  * Set by photo() just before the camera starts.
	  */
	 private String photoPath="";
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// The path saved by photo() is added only on RESULT_OK (-1) and while fewer than 9 paths
		// are held, which caps the list at 9. The result comes after onRestart's reload, so the
		// grid loads the new photo here.
		case TAKE_PICTURE:
			if (Bimp.drr.size() < 9 && resultCode == -1) {
				Bimp.drr.add(photoPath);
				gridAdapter.refresh();
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Stops any pending send, then empties Bimp's static lists and counter and the work
		// directory, so the next publish screen starts empty.
		if(serverDao!=null){
			serverDao.setExit(true);
		}
		
		Bimp.bmp.clear();
		Bimp.drr.clear();
		Bimp.max = 0;
		FileUtils.deleteDir();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Back either closes the screen or, while a send is pending, only aborts that send.
		 // Aborting dismisses the dialog, clears progressDialog so the next back closes the
		 // screen, and re-enables send. Every key returns false.
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			 if(progressDialog==null){
				 this.finish();
			 }else{
				 progressDialog.dismiss();
				 progressDialog=null;
				 if(serverDao!=null){
						serverDao.setExit(true);
					}
				 sendLayout.setClickable(true);
			 }

		}
		return false;
	}
	
	public void photo() {
		
		String status = Environment.getExternalStorageState();
		// The camera writes into FileUtils.SDPATH, so external storage must be mounted; otherwise
		// only a toast is shown.
		if (status.equals(Environment.MEDIA_MOUNTED)) { // 判断是否有SD卡
			File PHOTO_DIR = new File(FileUtils.SDPATH);
			if (!PHOTO_DIR.exists()) {
				PHOTO_DIR.mkdirs();// 创建照片的存储目录
			}
			Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// Named by the current milliseconds, e.g. 1234.jpg, so each shot gets its own file.
			File out = new File(PHOTO_DIR, String.valueOf(System.currentTimeMillis()) + ".jpg");
			photoPath=out.getPath();
			Uri uri = Uri.fromFile(out);
			// EXTRA_OUTPUT makes the camera save the full image to this file instead of returning
			// a thumbnail in the result.
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			openCameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
			startActivityForResult(openCameraIntent, TAKE_PICTURE);
			
		} else {
			Toast.makeText(PublishedActivity.this, "没有储存卡", Toast.LENGTH_LONG).show();
		}
		
	}
	
	@Override
	protected void onRestart() {
		// Reloads the grid on return, so pictures that other screens added to Bimp show up here.
		gridAdapter.refresh();
		super.onRestart();
	}	
		
		private void initFacePages()
		{
			// Adds one face page and one 16 by 16 px dot per page. The first dot is then marked
			// selected to match page 0, which needs at least one page.
			for(int i=0;i<getPageCount();i++)
			{
				facePages.add(createFacePage(i));
				ViewGroup.LayoutParams layoutParams =new ViewGroup.LayoutParams(16,16);
				pageIndicator.addView(createPageIndicator(i),layoutParams);
			}
			
			FacePagerAdapter viewPagerAdapter = new FacePagerAdapter(facePages);
			facePager.setAdapter(viewPagerAdapter);
			pageIndicator.getChildAt(0).setSelected(true);
		}
		
		 /**
		    * 新建一个ImageView用于分页符
		    * @param index 页号
		    * @return 分页符
		    */
		   private ImageView createPageIndicator(int index)
		   {
			    LayoutInflater inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			    View iamgeLayout = inflater.inflate(R.layout.page_indicator, null);
			    ImageView iamge = (ImageView)iamgeLayout.findViewById(R.id.dot);
			    //僅是利用ID值将是设定成页数
			    iamge.setId(index);
			    return iamge;
		   }
		
        //创建一个页的表情视图。position当前的页号。
		private View createFacePage(int position)
		{
			 LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);   
		     View emotionView = mInflater.inflate(R.layout.faces,null);
		     GridView faceGridView = (GridView) emotionView.findViewById(R.id.id_chat_single_face_content);		    				
				
		    List<String> subList = new ArrayList<String>();
		    // Page p takes faces p*23 up to (p+1)*23, capped at the list size. With 50 faces, page
		    // 2 gets items 46 to 49.
		    subList.addAll(faceNames.subList(position*(faceColumns*faceRows-1), 
		    		 ((faceColumns*faceRows-1)*(position+1)) > faceNames.size()?
		    		 faceNames.size():((faceColumns*faceRows-1)*(position+1))));

		     //添加最后一个删除按钮
		     subList.add("emotion_del_normal.png");
		     	
		     // subList now ends with the delete image, which FaceItemClickListener tells apart by
		     // its name.
		     EmotionGridAdapter faceAdapter=new EmotionGridAdapter(subList,this);
		     faceGridView.setAdapter(faceAdapter);
		     faceGridView.setNumColumns(faceColumns);
		      //单击表情执行的操作
		     faceGridView.setOnItemClickListener(new FaceItemClickListener(this));
		     
		     // Returns the GridView inside the inflated layout, not the layout root.
		     return faceGridView;
		}	
		
		/**
		 * 插入新文字
		 * @param text
		 */
		void insertText(CharSequence text)
		{
			// Replaces any selection with text. The selection is removed first; text then goes in
			// at the cursor, which after that removal sits at the old start.
			int start=0;
	        int end=0;
	        
	        start=Selection.getSelectionStart(inputEdit.getText());
	        end=Selection.getSelectionEnd(inputEdit.getText());
	        if(start!=end){
	        //如果有选中文字，则删除掉。
	        	inputEdit.getText().replace(start, end, "");
	        }
	        
	        int index = Selection.getSelectionEnd(inputEdit.getText());
	        inputEdit.getText().insert(index, text);
		}
				
		private int getPageCount()
		{
			int count=faceNames.size();
			// Pages of 23 faces, rounded up: 46 faces give 2 pages, 47 give 3, and 0 give 0.
			int pageCount=count%(faceColumns*faceRows-1)==0?
					count/(faceColumns*faceRows-1):
						count/(faceColumns*faceRows-1)+1;
				
			return pageCount;
		}
        
		//将表情名转变成带图片的表情标签文本
		SpannableStringBuilder buildFaceSpan(String faceName)
		{
			// The tag text #[name]# is the real content, covered by an ImageSpan. The edit box
			// shows one image, while getText() still returns the tag for sending.
			SpannableStringBuilder ssb = new SpannableStringBuilder();  
            try {
               String tempText = "#[" + faceName + "]#";
			   ssb.append(tempText);
				
            	 InputStream is = getAssets().open(faceName);
          		 Bitmap bitmap = BitmapFactory.decodeStream(is);
          		 is.close();
          		 
          		 Drawable drawable = new BitmapDrawable(bitmap);  
                       
                 // 25 dp square: at density 2.0 that is 50 by 50 px.
                 drawable.setBounds(0, 0, (int) (25 * density),  (int) (25 * density));  
                 ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);  
                 //表情标签文本的起始位置
                 int dindex=ssb.length()-tempText.length();
                 ssb.setSpan(span, dindex, ssb.length(),  
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
           
			}       
			catch (Exception e)   
			{  
			 e.printStackTrace();  
			}
			return ssb;
		}
		
		void deleteChar(){  
			
			// A backspace that knows face tags. With a selection, it deletes the selection. With a
			// bare cursor, it deletes a whole face tag if one ends at the cursor, otherwise one
			// char. At position 0 it does nothing.
			if(inputEdit.getText().length()!=0)
			{
				int start=0;  
		          int end=0;  
		            
		        end= Selection.getSelectionEnd(inputEdit.getText());  
		        start= Selection.getSelectionStart(inputEdit.getText());  
		        if(end>0)  
		        {  
		            if(end==start)  
		            { 
		                // The sample tag only supplies the length, 29 chars, which any tag with a
		                // three-digit number shares. With the cursor at 40 right after such a tag,
		                // chars 11 to 40 are removed.
		                if(endsWithFace(end))  
		                    //如果删除的是一个表情标签
		                	inputEdit.getText().delete(end-"#[face/png/f_static_000.png]#".length(), end);  
		                else  
		                	inputEdit.getText().delete(end-1, end);  
		            }	  
		            
		            else 
		            { 
		            	inputEdit.getText().delete(start, end);  
		            }  
		        }  
			}
	   }
		
		private boolean endsWithFace(int length)
		{
			boolean isFace =false;
			// Takes the text before position length, and tests its last 29 chars against the
			// face-tag pattern. Shorter text cannot hold a tag, so the answer is false.
			String tempText=inputEdit.getText().toString().substring(0, length);
			if(tempText.length()>="#[face/png/f_static_000.png]#".length()){
				tempText=tempText.substring(tempText.length()-"#[face/png/f_static_000.png]#".length(), tempText.length());
				 Pattern patten = Pattern.compile("(\\#\\[face/png/f_static_)\\d{3}(.png\\]\\#)");
		         Matcher matcher = patten.matcher(tempText);
		         isFace = matcher.matches();
			}
			return isFace;
		}
		
		private void loadFaceNames(){
			try {
				faceNames=new ArrayList();
				String[] tempStrings;
				// AssetManager.list gives entry names in face/png. On an exception, the list keeps
				// whatever was added so far.
				tempStrings = this.getAssets().list("face/png");
				for(int i=0;i<tempStrings.length;i++)
				{
					faceNames.add(tempStrings[i]);
				}
				//删掉删除图片，因为后面会自动加上
				faceNames.remove("emotion_del_normal.png");
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
	
	

	@SuppressLint("HandlerLeak")
	public static class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		final  PublishedActivity activity;
		private int selected = -1; // 选中
		Handler handler = new GridAdapterHandler(this);
		public GridAdapter(PublishedActivity activity,Context context) {
			this.activity=activity;
			inflater = LayoutInflater.from(context);
		}

		public void refresh() {
			loadBitmaps();
		}

		public void loadBitmaps() {
			// Each refresh starts a new thread running BitmapLoadTask with this adapter.
			new Thread(new BitmapLoadTask(this)).start();

		}

		@Override
		public int getCount() {
			// Pictures plus the add cell: 3 bitmaps give 4 cells.
			return (Bimp.bmp.size() + 1);
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			 System.out.println("测试下表="+index);
			 ViewHolder holder = null;
			 // Inflates picitem only when no view is recycled, and keeps its ImageView in a
			 // ViewHolder tag, so reused views skip findViewById.
			 if (convertView == null) {				 
				convertView = inflater.inflate(R.layout.picitem,parent, false);
				holder = new ViewHolder(this);
				holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			 // Reset because a recycled view may have been hidden while at position 9.
			 holder.image.setVisibility(View.VISIBLE);

			 if(index == Bimp.bmp.size())
			 {
					holder.image.setImageBitmap(
								BitmapFactory.decodeResource(
								activity.getResources(), R.drawable.icon_addpic_unfocused));
			 }
			 else
			 {
					holder.image.setImageBitmap((Bitmap) Bimp.bmp.get(index));
			 }

			// Position 9 is hidden. With nine pictures, that is the add cell, so no add cell shows
			// once nine are held.
			if (index == 9) {
				holder.image.setVisibility(View.GONE);
			}

			return convertView;
		}



		public static class ViewHolder {
			public ImageView image;
			final GridAdapter adapter;

			public ViewHolder(GridAdapter adapter) {
				this.adapter = adapter;
			}
		}
	}
}
