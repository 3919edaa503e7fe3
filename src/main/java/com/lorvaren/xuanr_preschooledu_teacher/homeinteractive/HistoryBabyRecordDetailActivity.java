/*
 * Shows the detail of one weekly baby record. onCreate reads the stored user token, the CLASSID
 * extra and the babyrecord map, hides the scroll view and asks ServerDao for that record with
 * requestListener as the callback. fillData then reads the first row of recordData into the
 * header, the three labelled sections and the parent reply, shows or hides the picture grid
 * depending on images, and reveals the scroll view last. Only the parent reply goes through
 * addFaceSpans, which turns embedded face tokens into animated or static images before the label
 * styling is laid over them.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_teacher.util.AnimatedGifDrawable;
import com.lorvaren.xuanr_preschooledu_teacher.util.FaceSpan;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader;
import com.lorvaren.xuanr_preschooledu_teacher.util.ParcelableMap;
import com.lorvaren.xuanr_preschooledu_teacher.util.TimeFormatter;
import com.lorvaren.xuanr_preschooledu_teacher.widget.NoScrollGridView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 宝贝历史回顾查看详细
 */

public class HistoryBabyRecordDetailActivity extends Activity implements View.OnClickListener{

	private LinearLayout backButton;

	List<List<String>> recordData;
	
	private Map userInfo;
	private String userId;
	private String session;
	private Map recordInfo;
	private String classId;
	
	Handler handler = new HistoryRecordHandler(this);

	private RequestListener requestListener = new HistoryRecordRequestListener(this);
	
	private ImageView avatar;
	private TextView nameText;
	private TextView remarkText;
	private TextView dateText;
	private TextView classText;
	private TextView performanceText;
	private TextView extensionText;
	private TextView teacherText;
	private TextView parentReplyText;
	private LinearLayout replyLayout;
	
	private ServerDao serverDao;

	private NoScrollGridView imageGrid;
	ArrayList images;

	LayoutInflater inflater;
	
	/**
	 * Screen density, used to size the static face images and passed to each AnimatedGifDrawable.
	 */
	private float density;

	/**
	 * Styles only the label range [labelStart, labelEnd) with the dark text colour, 16 dip size
	 * and bold, leaving the value after it plain.
	 */
	private SpannableStringBuilder buildStyledText(String text, int labelStart,int labelEnd){
		SpannableStringBuilder stylText = new SpannableStringBuilder(text);
		stylText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_black_3)), labelStart, labelEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		stylText.setSpan(new AbsoluteSizeSpan(16 ,true), labelStart, labelEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		stylText.setSpan(new StyleSpan(Typeface.BOLD), labelStart, labelEnd,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return stylText;
	}
	
	private SpannableStringBuilder addFaceSpans(TextView textView,String text){
		SpannableStringBuilder ssb = new SpannableStringBuilder(text);
		// Matches tokens such as "#[face/png/f_static_012.png]#", with exactly three digits
		// between the fixed prefix and suffix.
		Pattern facePattern = Pattern.compile("(\\#\\[face/png/f_static_)\\d{3}(.png\\]\\#)");
		Matcher m = facePattern.matcher(text);
		while (m.find()) {
		    String s = m.group();
		    try {
		      // Strips the fixed prefix and suffix to keep the digits, so that token gives "012"
		      // and the gif path "face/gif/f012.gif".
		      String staticKey = s.substring("#[face/png/f_static_".length(), s.length() - ".png]#".length());
		      String gifR = "face/gif/f" + staticKey + ".gif";
		      InputStream is = getAssets().open(gifR);
		      // The span covers the whole token from m.start() to m.end(), so the image sits in
		      // place of the token text.
		      ssb.setSpan(new FaceSpan(new AnimatedGifDrawable(density,is, new TextRefreshCallback(HistoryBabyRecordDetailActivity.this, textView))),
		          m.start(),
		          m.end(),
		          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		      is.close();
		    } catch (Exception e) {
		      // no animated version available, fall back to the static png
		      String pngR = s.substring("#[".length(), s.length() - "]#".length());
		      try {
		        InputStream pngIs = getAssets().open(pngR);
		        Bitmap bitmap = BitmapFactory.decodeStream(pngIs);
		        pngIs.close();
		        Drawable drawable = new BitmapDrawable(bitmap);
		        // Draws the face as a square 25 dp wide, for example 50 px at density 2.0.
		        drawable.setBounds(0, 0, (int) (25 * density), (int) (25 * density));
		        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
		        ssb.setSpan(span,
		            m.start(),
		            m.end(),
		            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		      } catch (IOException ee) {
		        ee.printStackTrace();
		      }
		      e.printStackTrace();
		    }
		}
		return ssb;
	}
	
	/**
	 * Applies the same label styling as buildStyledText, but to an existing builder, so the face
	 * spans already on it are kept.
	 */
	private SpannableStringBuilder applyLabelStyle(SpannableStringBuilder stylText, int labelStart,int labelEnd) {
		stylText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_black_3)), labelStart, labelEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		stylText.setSpan(new AbsoluteSizeSpan(16 ,true), labelStart, labelEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		stylText.setSpan(new StyleSpan(Typeface.BOLD), labelStart, labelEnd,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return stylText;

	}
	
	private void initViews() {
		backButton = (LinearLayout) this.findViewById(R.id.local_back);

		avatar = (ImageView) findViewById(R.id.histort_image);
		nameText = (TextView) findViewById(R.id.History_babyName);
		remarkText = (TextView) findViewById(R.id.History_Remark);
		dateText = (TextView) findViewById(R.id.History_date);
		classText = (TextView) findViewById(R.id.History_Class);
		performanceText = (TextView) findViewById(R.id.classPerform);
		extensionText = (TextView) findViewById(R.id.classPostpon);
		teacherText = (TextView) findViewById(R.id.teacherText);
		parentReplyText = (TextView) findViewById(R.id.parentId);
		replyLayout  = (LinearLayout) findViewById(R.id.parentlayout);

		contentScroll = (ScrollView) findViewById(R.id.scrollView);
		// Hidden until fillData has filled every view, so half-filled content is never shown.
		contentScroll.setVisibility(View.GONE);

		imageGrid = (NoScrollGridView)findViewById(R.id.pictureList);
		
		backButton.setOnClickListener(this);
	}
	
	private ScrollView contentScroll;

	/**
	 * Reads only row 0 of recordData, which must hold at least nine entries: name, remark, date,
	 * class, avatar URL, performance, extension, teacher message and parent reply.
	 */
	final void fillData() {

		ImageLoader.getInstance(this).displayImage(avatar,
				recordData.get(0).get(4));//设置头像
		nameText.setText(recordData.get(0).get(0));
		// A null or empty remark clears the view instead of showing nothing set.
		if(!TextUtils.isEmpty(recordData.get(0).get(1))){//设置备注
			remarkText.setText(recordData.get(0).get(1));
		}else{
			remarkText.setText("");
		}

		dateText.setText(TimeFormatter.formatDate(recordData.get(0).get(2)));
		
		classText.setText(recordData.get(0).get(3));

		String info = "课堂表现："+recordData.get(0).get(5)+"";
		// The label ends just after the full-width colon: "课堂表现：" has the colon at index 4, so
		// characters 0 to 4 are styled.
		SpannableStringBuilder text  = buildStyledText(info,0,info.indexOf("：")+1);
		performanceText.setText(text);

		String delay = "课后延伸："+recordData.get(0).get(6)+"";
		SpannableStringBuilder delay1  = buildStyledText(delay,0,delay.indexOf("：")+1);
		extensionText.setText(delay1);

		// Here the colon is at index 5, so the styled label covers characters 0 to 5.
		String repeat = "老师对你说："+recordData.get(0).get(7)+"";
		SpannableStringBuilder repeat1  = buildStyledText(repeat,0,repeat.indexOf("：")+1);
		teacherText.setText(repeat1);

		// With no parent reply, the text view is hidden instead of showing an empty label.
		if(!TextUtils.isEmpty(recordData.get(0).get(8))){
			
			String parent = "家长回复："+recordData.get(0).get(8)+"";

			// Face spans go on first, then the label style is added to the same builder; the label
			// is a fixed prefix, so the two span sets never overlap.
			SpannableStringBuilder replyText = addFaceSpans(parentReplyText, parent);
			SpannableStringBuilder parentText = applyLabelStyle(replyText, 0, parent.indexOf("：")+1);
			parentReplyText.setText(parentText);
			
			
		}else{
			parentReplyText.setVisibility(View.GONE);
		}

		// A null or empty image list hides the grid.
		if(images==null||images.size()==0){
			imageGrid.setVisibility(View.GONE);
		}else{
			imageGrid.setVisibility(View.VISIBLE);
		}
		
        imageGrid.setAdapter(new HistoryPicAdapter(HistoryBabyRecordDetailActivity.this, images));
        imageGrid.setOnItemClickListener(new HistoryPicItemClickListener(HistoryBabyRecordDetailActivity.this));
		contentScroll.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.local_back:
				this.finish();
				break;
			default:
				break;
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_data);
		serverDao = new ServerDao(this, false);
		// Read once here, before any face image is built, because addFaceSpans scales by it.
		density = getResources().getDisplayMetrics().density;
		classId = getIntent().getStringExtra("CLASSID");
		inflater = LayoutInflater.from(this);
		userInfo = AccessTokenKeeper.readAccessToken(this);
		userId=(String) userInfo.get("USERID");
		session=(String) userInfo.get("SESSION");

		recordInfo = new HashMap();
		// The "babyrecord" extra must be a ParcelableMap. Its BabyID, year_month and week_no
		// select the record to fetch.
		recordInfo=((ParcelableMap) getIntent().getExtras().get(
				"babyrecord")).getMap();
		recordData = new ArrayList();
		// Runs before the request is sent, so the views are looked up and the scroll view is
		// already hidden when the request goes out.
		initViews();
		serverDao.getBabyRecordListInfo((String) recordInfo.get("BabyID"), classId,(String) recordInfo.get("year_month"),(String) recordInfo.get("week_no"),
				userId, session, requestListener);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Called after the activity's own teardown; the DAO was created in onCreate with this
		// activity.
		serverDao.setExit(true);
	}
	
}
