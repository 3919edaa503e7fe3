/*
 * Shows one class-circle post with its pictures, praise count and comments, and lets the teacher
 * praise it, share it and reply with text, face emoticons or a recorded voice clip. onCreate
 * injects the views, reads the user's token map and the post map from the intent, binds the post,
 * builds the face pager and the recorder, and then asks ServerDao for the post details. Server
 * answers come back through listener objects that hold this activity and through InfoHandler. Face
 * codes of the form "#[face/png/f_static_" plus three digits plus ".png]#" are stored as plain
 * text in the input. parseFaces and createImageSpan draw them as images, and deleteBackward
 * removes a code as one unit.
 */
package com.lorvaren.xuanr_preschooledu_teacher.circle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.sharesdk.framework.ShareSDK;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.record.Mp3Recorder;
import com.lorvaren.xuanr_preschooledu_teacher.record.RecordVoiceBtnController;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.share.LoadingDialog;
import com.lorvaren.xuanr_preschooledu_teacher.share.ShareContent;
import com.lorvaren.xuanr_preschooledu_teacher.util.AnimatedGifDrawable;
import com.lorvaren.xuanr_preschooledu_teacher.util.FaceSpan;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader;
import com.lorvaren.xuanr_preschooledu_teacher.util.ParcelableMap;
import com.lorvaren.xuanr_preschooledu_teacher.util.PathUtil;
import com.lorvaren.xuanr_preschooledu_teacher.util.TimeFormatter;
import com.lorvaren.xuanr_preschooledu_teacher.widget.EmotionGridAdapter;
import com.lorvaren.xuanr_preschooledu_teacher.widget.FacePagerAdapter;
import com.lorvaren.xuanr_preschooledu_teacher.widget.MyEditText;
import com.lorvaren.xuanr_preschooledu_teacher.widget.NoScrollGridView;
import com.lorvaren.xuanr_preschooledu_teacher.widget.NoScrollListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@ContentView(R.layout.class_exchange_info_activity)
public class ClassExchangeInfoActivity extends Activity {

	boolean              ready;
	AnimationDrawable animation;
	/**
	 * Stopped, released and set to null in onStop, so a later playback must create a new player.
	 */
	MediaPlayer player;
	/**
	 * Set once the teacher taps praise here, so the UI stays in the praised state even while the
	 * server's zanflag still says "N". bindCircleInfo then adds one to goodnums.
	 */
	private boolean praised;
	private String circleId;
	private Map info;
	ArrayList imageList;
	/**
	 * Raw count string from the server. It is parsed with Integer.valueOf when praising, so a
	 * non-numeric value throws NumberFormatException.
	 */
	private String goodNums;

	
	/**
	 * 图片表情展示区
	 */
	private int columns = 6;	
	/**
	 * Each face page holds columns*rows-1 = 23 faces plus one delete key, filling 6x4 cells.
	 */
	private int rows = 4;
	@ViewInject(R.id.face_panel) LinearLayout facePanel;
	private @ViewInject(R.id.facePager) ViewPager facePager;
	private @ViewInject(R.id.chatFace_indicator) LinearLayout pageIndicator;
	private List faceNames;
	//录音
	private Mp3Recorder recorder;

	/**
	 * Id and content of the comment most recently sent. They are set just before addTeacherComment
	 * is called with the same values.
	 */
	String pendingId;
	String pendingContent;
	String infoId; //动态ID
	/**
	 * 1 for a text comment (sendOnClick) and 2 for a voice comment (sendVoiceComment).
	 */
	int sendType;
	CommentAdapter commentAdapter;
	private AlertDialog dialog;

	/**--------顶部动态内容区--------*/
	
	private @ViewInject(R.id.chat_send) Button sendButton; //发送按钮
	private @ViewInject(R.id.face_toggle) ToggleButton faceToggle; //表情按钮
	private @ViewInject(R.id.info_name) TextView nameText;        //用户名称
	private @ViewInject(R.id.info_time) TextView timeText;        //发布时间
	private @ViewInject(R.id.info_transmit_text) TextView praiseText;    //赞
	private @ViewInject(R.id.info_content) TextView contentText;  //动态内容
	@ViewInject(R.id.info_comment_text) TextView commentCountText; //评论
	private @ViewInject(R.id.info_head) ImageView headImage;      //头像
	private @ViewInject(R.id.info_transmit_icon) ImageView praiseIcon; //点赞icon	
	@ViewInject(R.id.info_inputEdit) MyEditText inputEdit; 
	private @ViewInject(R.id.info_comment_list) NoScrollListView commentList;   //评论
	private @ViewInject(R.id.info_picgrid) NoScrollGridView pictureGrid;     //图片列表
	@ViewInject(R.id.recordVoiceBtn) RecordVoiceBtnController voiceController;
	
	/**-------用户信息相关  -----------*/
	private Map       userInfo;
	String userId;
	String session;

	String nickName;
	String headPicture;
	/**
	 * Last path segment of headPicture, sent along with each comment.
	 */
	private String headPictureName;
	private LoadingDialog     sharePopup;
	ServerDao serverDao;

	/**----------分享及缩放-----------*/
	private float density; //屏幕密度
	/**
	 * Overwritten in bindCircleInfo with the post's picture, author name and parsed text. shareUrl
	 * is never reassigned in this class.
	 */
	private String shareContent="这是我的分享测试数据！~我只是来酱油的！~请不要在意 好不好？？？？？";
	private String shareImage="http://share.example/uploads/sample.jpg";
	private String shareTitle="示例标题";
	private String shareUrl="www.baidu.com";
	/**
	 * Stays 0 when innums is "0"; otherwise it holds the parsed comment count.
	 */
	int  commentCount = 0;
	

	@OnClick(R.id.info_back)
	private void backOnClick(View view) {
		this.finish();
	}
	/**
	 * Reads the keys subjectpic, pic, name, time, content, goodnums, zanflag and innums from info.
	 * Views must already be injected.
	 */
	private void bindCircleInfo() {
		
		//图片列表
		ArrayList list = (ArrayList)info.get("subjectpic");
	    // A null or empty picture list hides the grid, but the adapter and click listener are
	    // still set with that same list.
	    if(list == null || list.size() == 0){
	    	 pictureGrid.setVisibility(View.GONE);
		 }else{
			 pictureGrid.setVisibility(View.VISIBLE);
		 }
	    pictureGrid.setAdapter(new PictureAdapter(this, list));
	    pictureGrid.setOnItemClickListener(new PictureClickListener(this, list));

		//显示图片
		ImageLoader.getInstance(this).display(headImage, (String)info.get("pic"));
		nameText.setText((String)info.get("name"));
		
		TimeFormatter format=new TimeFormatter();
		timeText.setText(format.formatTime((String)info.get("time")));
		SpannableStringBuilder value=parseFaces(contentText, (String)info.get("content"));		
		contentText.setText(value);
		//分享数据
				shareImage=(String)info.get("pic");//分享的图片
				shareTitle=(String)info.get("name");//分享的名称
				shareContent=value+"";
		
		goodNums = (String)info.get("goodnums");
		// Example: goodnums "5" with praised true shows 6; with zanflag "Y" and praised false it
		// shows 5. A count of "0" shows the word 赞 even when praised.
		if("Y".equals((String)info.get("zanflag")) || praised){
			 if("0".equals(goodNums)){
				praiseText.setText("赞");
			 }else{
				 int n = Integer.valueOf(goodNums);
				 if(praised) n++;
				 praiseText.setText(n+"");
			 }
			 
			 praiseIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_transmit_select));
			 praiseText.setTextColor(getResources().getColor(R.color.grade_popup_text));
		}else{
			 if("0".equals(goodNums)){
				 praiseText.setText("赞");
			 }else{
				 praiseText.setText(goodNums);
			 }
		}
		
		// Any value other than "0" goes to parseInt, so a missing innums would throw
		// NumberFormatException.
		if("0".equals((String)info.get("innums")) ){
			commentCountText.setText("评论");
		}else{
			commentCount = Integer.parseInt((String)info.get("innums"));
			commentCountText.setText((String)info.get("innums"));
		}
	}
	/**
	 * Returns true when the text before position ends with a complete face code. The code length
	 * is 2 + 25 + 2 = 29 characters. Example: "hi" followed by a code, with position 31, takes the
	 * last 29 characters, and those match. A position shorter than 29 characters returns false.
	 */
	private boolean isFaceAt(int position) {
		String text=inputEdit.getText().toString().substring(0, position);
		boolean result=false;
		if(text.length()>="#[".length()+"face/png/f_static_000.png".length()+"]#".length()){
			text=text.substring(text.length()-("#[".length()+"face/png/f_static_000.png".length()+"]#".length()),  text.length());
			Pattern pattern = Pattern.compile("(\\#\\[face/png/f_static_)\\d{3}(.png\\]\\#)");
			Matcher matcher = pattern.matcher(text);
			result=matcher.matches();
		}
		return result;
	}
	/**
	 * Every match gets a span over the exact code characters, so the text keeps the raw code while
	 * showing an image. An animated GIF is tried first, then the static PNG.
	 */
	SpannableStringBuilder parseFaces(final TextView textView, String text) {
		SpannableStringBuilder spannable=new SpannableStringBuilder(text);
		Pattern pattern = Pattern.compile("(\\#\\[face/png/f_static_)\\d{3}(.png\\]\\#)");
		Matcher matcher = pattern.matcher(text);
		while(matcher.find()){
			String tempText = matcher.group();
			Log.i("INFO", "tempText:" + tempText);
			try {
				//先获取对应的gif，如果没有找到再去找对应的static图片
				String gifFilename="face/gif/f"+tempText.substring("#[face/png/f_static_".length(), tempText.length()-".png]#".length())+".gif";
				InputStream inputstream=getAssets().open(gifFilename);
				spannable.setSpan(new FaceSpan(new AnimatedGifDrawable(density, inputstream, new FaceGifCallback(this, textView))) , matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				inputstream.close();
			} catch (Exception e) {
				//没有gif时使用静态png图片
				tempText=tempText.substring("#[".length(), tempText.length()-"]#".length());
				try {
					InputStream pngStream=getAssets().open(tempText);
					Bitmap bitmap=BitmapFactory.decodeStream(pngStream);
					pngStream.close();
					Drawable drawable=new BitmapDrawable(bitmap);
					// The image is scaled to 25dp square; at density 2.0 this is 50x50 pixels.
					drawable.setBounds(0, 0, (int)(25*density), (int)(25*density));
					spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}catch (IOException e1) {
					e1.printStackTrace();
				}
				e.printStackTrace();
			}
		}
		return spannable;
	}
	/**
	 * Leaves voice mode by showing the edit box again. Checked shows the face panel with the
	 * keyboard hidden. Unchecked toggles the keyboard and hides the panel.
	 */
	@OnCompoundButtonCheckedChange(R.id.face_toggle)
	private void chatfaceOnCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (voiceController.getVisibility() == View.VISIBLE) {
			voiceController.setVisibility(View.GONE);
		}
		if(inputEdit.getVisibility() == View.GONE){
			inputEdit.setVisibility(View.VISIBLE);
		}
		if (isChecked) {
			hideKeyboard();
			facePanel.setVisibility(View.VISIBLE);
		} else {
			toggleKeyboard();
			facePanel.setVisibility(View.GONE);
		}
	}
	@OnClick(R.id.info_inputEdit)
	private void commentedtOnCLick(View v){
		if(facePanel.getVisibility()==View.VISIBLE){
			facePanel.setVisibility(View.GONE);
		}
	}
	/**
	 * toggleSoftInput flips the keyboard's current state rather than forcing it open.
	 */
	private void toggleKeyboard() {
		InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, 
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
	/**
	 * The delete icon is removed from the list so that createFacePage can append it once per page
	 * instead of treating it as a face. If listing throws, faceNames keeps whatever was added
	 * before the failure.
	 */
	private void loadFaceNames() {
		try {
			faceNames=new ArrayList();
			String[] files = getAssets().list("face/png");
			for (int i = 0; i < files.length; i++) {
				faceNames.add(files[i]);
			}
			faceNames.remove("emotion_del_normal.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Page p takes faceNames from index p*23 up to min((p+1)*23, size), then adds the delete key.
	 * For example, with 50 faces, page 2 gets indices 46 to 49, which is 4 faces plus delete. The
	 * grid itself is returned.
	 */
	private View createFacePage(int page) {
		View view=((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.face_viewpager, null);
		GridView gridview = (GridView) view.findViewById(R.id.chart_face_gv);                
		List subList = new ArrayList();
		subList.addAll(faceNames.subList(page * (columns * rows - 1),
		        (columns * rows - 1) * (page + 1) > faceNames.size() ? faceNames.size() : (columns * rows - 1)* (page + 1)));
		/**
		 * 给每个表情页面最后都添加上一个删除键，故加此处添加删除按钮并，每页表情列数要相应的减1
		 */
		subList.add("emotion_del_normal.png");
		gridview.setAdapter(new EmotionGridAdapter(subList, this));
		gridview.setNumColumns(columns);
		gridview.setOnItemClickListener(new FaceItemClickListener(this));
		return gridview;
		}
	/**
	 * Needs faceNames filled first. It adds one page and one 16x16 pixel dot per page. With zero
	 * faces there are no dots, and getChildAt(0) returns null.
	 */
	private void initFacePager() {
		
		for (int i = 0; i < getPageCount(); i++) {
			pageViews.add(createFacePage(i));
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(16, 16);
			pageIndicator.addView(createIndicatorDot(i), layoutParams);
			}
		FacePagerAdapter facePagerAdapter = new FacePagerAdapter(pageViews);
		facePager.setAdapter(facePagerAdapter);
		pageIndicator.getChildAt(0).setSelected(true);
		}
	private ImageView createIndicatorDot(int index) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.indictor_dot, null);
		ImageView indictorDot = (ImageView) layout.findViewById(R.id.indicator_view_item);
		// Each dot's id is its page index.
		indictorDot.setId(index);
		return indictorDot;
		}
	/**
	 * Ceiling of the face count divided by 23. For example, 50 gives 2 + 1 = 3, 46 gives exactly
	 * 2, and 0 gives 0.
	 */
	private int getPageCount() {
		int faceSize = faceNames.size();
		int pageCount = faceSize % (columns * rows - 1) == 0 ? faceSize / (columns * rows - 1) : faceSize
		        / (columns * rows - 1) + 1;
		return pageCount;
		}
	private int currentPage = 0;
	private List pageViews = new ArrayList();
	/**
	 * Empty text or a caret at position 0 does nothing. A caret right after a face code removes
	 * all 29 characters of the code. Otherwise one character before the caret is removed. A
	 * selection is removed whole.
	 */
	final void deleteBackward() {
		if (inputEdit.getText().length() == 0) return;
		int endSelection=Selection.getSelectionEnd(inputEdit.getText());
		int startSelection=Selection.getSelectionStart(inputEdit.getText());
		if (endSelection>0) {
			if (endSelection==startSelection) {
				if (isFaceAt(endSelection)) {
					inputEdit.getText().delete(endSelection-"#[face/png/f_static_000.png]#".length(), endSelection);
				}else {
					inputEdit.getText().delete(endSelection-1, endSelection);
				}
			}else{
				inputEdit.getText().delete(startSelection, endSelection);
			}
		}
	}
	/****------------发送信息-------------------- */
	
	@OnClick(R.id.chat_send)
	private void sendOnClick(View view){
		sendType = 1;
		String content = inputEdit.getText().toString().trim();
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMddHHmmss");
		
		String uuid =userId+formatter.format(new Date());
		
		if(content == null || "".equals(content)){
			Toast.makeText(this, "请填写评论信息", Toast.LENGTH_SHORT).show();
		}else{
			pendingId = uuid;
			pendingContent = content;
			serverDao.addTeacherComment(uuid, infoId, circleId, userId,nickName, "2", "1", content,
					"1", headPictureName, new ArrayList(), new ArrayList(), userId, session, commentListener);
		}
	}
	@OnClick(R.id.info_share)
	private void shareOnClick(View view){
		sharePopup = new LoadingDialog(this, userId.equals(info.get("author_id")), new CircleDeleteListener(this, dialog));
		ShareContent content = new ShareContent();
		content.setImageUrl(shareImage);
		content.setText(shareContent);
		content.setTitle(shareTitle);
		content.setUrl(shareUrl);
		sharePopup.setShareContent(content);
		sharePopup.show();
		sharePopup.showAtLocation(findViewById(R.id.circle_info_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);	
	}
	@OnCompoundButtonCheckedChange(R.id.sound_toggle)
	private void soundOnCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (facePanel.getVisibility()==View.VISIBLE) {
			facePanel.setVisibility(View.GONE);
		}
		if (isChecked) {
			hideKeyboard();
			voiceController.setVisibility(View.VISIBLE);
			inputEdit.setVisibility(View.GONE);
			faceToggle.setVisibility(View.GONE);
			sendButton.setVisibility(View.GONE);
		} else {
			toggleKeyboard();
			voiceController.setVisibility(View.GONE);
			inputEdit.setVisibility(View.VISIBLE);
			faceToggle.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.VISIBLE);
		}
	}
	@OnClick(R.id.info_transmit)
	private void transmitOnClick(View view){
		if("Y".equals((String)info.get("zanflag")) || praised){
			Toast.makeText(this, "已经点过赞", Toast.LENGTH_SHORT).show();
		}else{
			 praiseIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_transmit_select));
			 praiseText.setTextColor(getResources().getColor(R.color.grade_popup_text));
			 
			 int n = Integer.valueOf(goodNums);
			 praiseText.setText(++n+"");
			 praised = true;
			 
			 serverDao.ParentSomePraise((String)info.get("id"),userId,session, praiseListener);
		}
	}
	
	/**
	 * Hides the keyboard only when some view has focus, because the window token comes from that
	 * view. With the mode set in onCreate the value is ADJUST_RESIZE|STATE_HIDDEN (0x12), which
	 * differs from STATE_HIDDEN (0x2), so only focus decides.
	 */
	public void hideKeyboard(){
		InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		int softInputMode=getWindow().getAttributes().softInputMode;
		if (softInputMode!=WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN&&getCurrentFocus()!=null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);   
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		dialog = new AlertDialog.Builder(this).create();
		
		ViewUtils.inject(this);
		ShareSDK.initSDK(this);
		ready=true;
		density = getResources().getDisplayMetrics().density;
		
		/***--------读取用户信息------------***/
		userInfo = AccessTokenKeeper.readAccessToken(this);
		userId = (String)userInfo.get("USERID");
		session = (String)userInfo.get("SESSION");
		nickName =(String) userInfo.get("nick_name");
		headPicture = (String)userInfo.get("headpicture");
		// For example, "a/b/head.png" gives "head.png". With no "/", lastIndexOf returns -1 and
		// the whole string is kept.
		int position = headPicture.lastIndexOf("/");
		headPictureName = headPicture.substring(position + 1);
		
		serverDao = new ServerDao(this, false);
		
		/**-----------动态数据----------*/
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		ParcelableMap map = (ParcelableMap) bundle.get("CIRCLEINFO");
		info = map.getMap();
		circleId = bundle.getString("CIRCLEID");
		infoId = (String)info.get("id");
		
		bindCircleInfo();
		
		loadFaceNames();
		initFacePager();
		initRecorder();
		commentAdapter = new CommentAdapter(this, this);
		commentList.setAdapter(commentAdapter);
		commentList.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(this), false, true));
		// Giving the head image focus keeps the edit box from taking focus and raising the
		// keyboard when the screen opens.
		headImage.setFocusable(true);
		// 设置默认焦点
		headImage.setFocusableInTouchMode(true);
		// 头像请求焦点
		headImage.requestFocus();
		
		// 请求话题详情
		serverDao.teacherclasshuatiinfo(userId, session,"2",infoId, infoListener);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
		// Paired with ShareSDK.initSDK in onCreate.
		ShareSDK.stopSDK(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		
		//关闭分享弹窗
		if(sharePopup != null){
			sharePopup.dismiss();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		//停止并释放播放器
		if(player != null){
			player.stop();
			player.release();
			player = null;
		}
	}
	/**
	 * Created during construction on the thread that builds the activity, so listener results
	 * posted here run on that thread.
	 */
	Handler handler = new InfoHandler(this);

	/**
	 * Listener fields are initialised at construction, so they already exist when onCreate passes
	 * them to serverDao.
	 */
	private ServerDao.RequestListener infoListener = new InfoRequestListener(
			this);

	private ServerDao.RequestListener commentListener = new CommentRequestListener(
			this);

	private ServerDao.RequestListener praiseListener = new PraiseRequestListener(
			this);

	/**
	 * Decodes with Base64.DEFAULT and writes all bytes to path. If writing fails, the File object
	 * is still returned, possibly empty or missing on disk. Closing bos also closes fos.
	 */
	public static File decodeBase64ToFile(String base64, String path) {
		byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
		File file = null;
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		try {
			file = new File(path);
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(bytes);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file;
	}

	/**
	 * Reads the whole file into a buffer sized to file.length() with one read call. Base64.DEFAULT
	 * output contains line breaks every 76 characters.
	 */
	public static String encodeFileToBase64(File file) throws IOException {
		FileInputStream inputFile = new FileInputStream(file);
		byte[] buffer = new byte[(int) file.length()];
		inputFile.read(buffer);
		inputFile.close();
		String base64 = Base64.encodeToString(buffer, Base64.DEFAULT);
		return base64;
	}
	
	/**
	 * Replaces any selection with nothing, then inserts at the caret, so inserted faces or text
	 * overwrite the selected text.
	 */
	void insertText(CharSequence text) {
		int start=Selection.getSelectionStart(inputEdit.getText());    
		int end=Selection.getSelectionEnd(inputEdit.getText());
		if (start!=end) {
			inputEdit.getText().replace(start, end, "");
		}
		int editPosition=Selection.getSelectionEnd(inputEdit.getText());
		inputEdit.getText().insert(editPosition, text);
	}
	/**
	 * The converted file from PathUtil is encoded and then deleted before the request is sent. The
	 * comment id is the original path without its extension; for example, "/x/rec1.amr" gives
	 * "/x/rec1". Any failure shows a toast and sends nothing.
	 */
	void sendVoiceComment(String voicePath){
		sendType = 2;
		
		String newVoicePath=PathUtil.getConvertedPath(voicePath);
		File file = new File(newVoicePath);
		
		//去掉后缀作为评论ID
		String uuid =voicePath.substring(0,voicePath.lastIndexOf("."));
		try {
			String result = encodeFileToBase64(file);
			if(file.exists()) file.delete();

			pendingId = uuid;
			pendingContent = result;
			serverDao.addTeacherComment(uuid, infoId, circleId, userId,nickName, "2", "2", result,
					"1", headPictureName, new ArrayList(), new ArrayList(), userId, session, commentListener);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "语音发送失败", Toast.LENGTH_SHORT).show();
		}
	}
	private void initRecorder(){
		recorder = new Mp3Recorder();
		voiceController.setRecorder(recorder);
		voiceController.setRecordListener(new RecordListener2(this));
	}
	/**
	 * Wraps tag as "#[tag]#" with a 25dp image span over the whole code. For deleteBackward to
	 * remove it as one unit, tag must be a face/png/f_static_ path with three digits. If the asset
	 * fails to load, the code text is returned without a span.
	 */
	SpannableStringBuilder createImageSpan(String tag) {
		SpannableStringBuilder builder=new SpannableStringBuilder();
		try {
			String faceCode="#["+tag+"]#";
			builder.append(faceCode);
			InputStream tagStream=getAssets().open(tag);
			Bitmap bitmap=BitmapFactory.decodeStream(tagStream);
			tagStream.close();
			Drawable drawable=new BitmapDrawable(bitmap);
			drawable.setBounds(0, 0, (int)(25*density), (int)(25*density));
			builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), builder.length()-faceCode.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return builder;
	}
}
