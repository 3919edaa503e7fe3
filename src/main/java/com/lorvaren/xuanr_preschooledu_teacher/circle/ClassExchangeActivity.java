/*
 * Shows one class circle's posts in a list and opens the detail screen for a tapped post. onCreate
 * injects the views, reads the stored login token and the circle id and name from the launching
 * intent, registers a broadcast receiver, builds the empty lists and adapter, then posts message
 * 1007 to the handler. Every onResume asks the server for the circle's posts, and the reply goes
 * to circleInfoListener. imageUrls holds message ids that are matched against each post's "id",
 * and their type "9" rows in DbMessageDao are deleted when a post is opened or no longer listed.
 * applyFaceSpans turns face codes in post text into animated or static emoji images.
 */
package com.lorvaren.xuanr_preschooledu_teacher.circle;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.dialog.LoadingDialog;
import com.lorvaren.xuanr_preschooledu_teacher.img.PublishedActivity;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.util.AnimatedGifDrawable;
import com.lorvaren.xuanr_preschooledu_teacher.util.FaceSpan;
import com.lorvaren.xuanr_preschooledu_teacher.util.FrameListener;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader;
import com.lorvaren.xuanr_preschooledu_teacher.util.ParcelableMap;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListViewListener;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@ContentView(R.layout.act_classexchange)
public class ClassExchangeActivity extends Activity implements XListViewListener {
	String userId;
	String session;
	private String nickName;
	private String headPicture;
	private String headPictureName;
	String circleId;
	private String circleName;
	/**
	 * Read once in onCreate; supplies USERID, SESSION, nick_name and headpicture, and a missing
	 * headpicture makes onCreate throw.
	 */
	private Map tokenMap;
	/**
	 * Screen density, used to scale emoji drawables to device pixels.
	 */
	private float density;
	List circleItems;
	List pendingItems,pendingList;
	/**
	 * Holds message id strings, not URLs: entries are compared with each post's "id", and a
	 * handled entry is blanked to "" instead of removed, so indexes stay stable.
	 */
	ArrayList imageUrls;
	ClassExchangeAdapter adapter;
	ServerDao serverDao;
	@ViewInject(R.id.xlistview_classexchange)
	XListView classListView;
	@ViewInject(R.id.tv_titlebar_title)
	private TextView titleText;
	@OnClick(R.id.btn_titlebar_back)
	private void backOnCLick(View v){
		finish();
	}
	@OnClick(R.id.btn_titlebar_add)
	private void btnAddOnCLick(View v){
		Intent intent = new Intent(ClassExchangeActivity.this, PublishedActivity.class);
		intent.putExtra("circleid", circleId);
		startActivity(intent);
	}
	
	private LoadingDialog progressDialog;

	private String shareText = "这是我的分享测试数据！~我只是来酱油的！~请不要在意 好不好？？？？？";
	private String shareImageUrl = "http://images.example/wp-content/uploads/2014/02/10060381306b675f5c5.jpg";
	private String shareName = "示例公司";
	private String shareUrl = "www.baidu.com";
	final static int REFRESH = 1001;
	final static int LOAD = 1002;
	/**
	 * Receives the circle post list requested in onResume.
	 */
	ServerDao.RequestListener circleInfoListener = new ClassExchangeLoadListener(this);
	/**
	 * 点赞
	 */
	ServerDao.RequestListener requestListener = new ClassExchangePraiseListener(this);
	/**
	 * Handles the delayed REFRESH and LOAD messages and the 1007 message sent from onCreate.
	 */
	Handler handler = new ClassExchangeHandler(this);

	/**
	 * Must run before initListView, which hands the adapter created here to the list.
	 */
	private void initData() {
		circleItems = new ArrayList();
		pendingItems = new ArrayList();
		pendingList = new ArrayList();
		imageUrls = new ArrayList();
		adapter = new ClassExchangeAdapter(this);
	}

	private void initListView() {
		// Pull refresh and pull-to-load start disabled, so onRefresh and onLoadMore fire only once
		// something enables them.
		classListView.setPullLoadEnable(false);
		classListView.setPullRefreshEnable(false);
		classListView.setXListViewListener(this);
		classListView.setAdapter(adapter);
		// Pauses image loading while the list is flung but not during a touch scroll, which keeps
		// fast scrolling smooth.
		PauseOnScrollListener scrollListener = new PauseOnScrollListener(ImageLoader.getInstance(
				ClassExchangeActivity.this), false, true);
		classListView.setOnScrollListener(scrollListener);
	}

	@Override
	public void onRefresh() {
		// The refresh result is posted to the handler three seconds later, not loaded here.
		handler.sendEmptyMessageDelayed(REFRESH, 3000);
	}

	@Override
	public void onLoadMore() {
		handler.sendEmptyMessageDelayed(LOAD, 3000);
	}

	@OnItemClick(R.id.xlistview_classexchange)
	private void xlistviewOnItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The list position is one ahead of circleItems, so one is subtracted before indexing.
		String msgStr = (String) ((Map) circleItems.get(position - 1)).get("id");// 读取点击的条目所对应的消息id
		for (int i = 0; i < imageUrls.size(); i++) {
			if (msgStr.equals(imageUrls.get(i))) {
				DbMessageDao.getInstance(this).deleteMessageByTypeAndImageUrl(
						"9", msgStr);
				// Blanking the entry stops a second click or cleanStaleMessages from deleting the
				// same record again.
				imageUrls.set(i, "");
			}
		}
		
		Intent cannyIntent = null;
		cannyIntent = new Intent(this, ClassExchangeInfoActivity.class);
			HashMap ci = (HashMap) circleItems.get(position - 1);
			Bundle cb = new Bundle();
			// The whole post map is wrapped in a ParcelableMap so the detail screen gets every
			// field without another request.
			cb.putParcelable("CIRCLEINFO", new ParcelableMap(ci));
			cb.putString("CIRCLEID", circleId);
			cannyIntent.putExtras(cb);
			startActivity(cannyIntent);
		
	}

	/**
	 * Both actions go to one receiver, which onDestroy unregisters.
	 */
	protected void registerActionReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("quanzi-action-name");
		filter.addAction("circle-action-name");
		registerReceiver(actionReceiver, filter);
	}
	private BroadcastReceiver actionReceiver = new ClassExchangeReceiver(this);

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Injection must come first; titleText and classListView are null until then.
		ViewUtils.inject(this);
		// 初始化分享SDK
		ShareSDK.initSDK(this);
		serverDao = new ServerDao(this, false);
		density = getResources().getDisplayMetrics().density;
		tokenMap = AccessTokenKeeper.readAccessToken(this);
		userId = (String) tokenMap.get("USERID");
		session = (String) tokenMap.get("SESSION");
		nickName = (String) tokenMap.get("nick_name");
		headPicture = (String) tokenMap.get("headpicture");
		// Keeps only the file name after the last slash; "a/b/c.png" gives "c.png", and a path
		// with no slash is kept whole.
		int index = headPicture.lastIndexOf("/");
		headPictureName = headPicture.substring(index + 1);

		circleId = getIntent().getStringExtra("circleid");
		circleName = getIntent().getStringExtra("circleName");
		titleText.setText(circleName);
		registerActionReceiver();
		initData();
		initListView();
		handler.sendEmptyMessage(1007);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Marks the ServerDao as exited so late replies are not delivered to a finished activity.
		serverDao.setExit(true);
		unregisterReceiver(actionReceiver);
		ShareSDK.stopSDK(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (progressDialog != null)
			progressDialog.dismiss();
				Log.i("INFO", circleId + " , " + userId + " , " + session);
		// Runs on every resume, so returning from the publish or detail screen reloads the posts.
		serverDao.teacherclasscircleinfo(circleId, "2", userId, session,
				circleInfoListener);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Deletes the stored type "9" message for each id in imageUrls that no longer matches any post
	 * in circleItems, then blanks that entry.
	 */
	final void cleanStaleMessages() {
		for (int i = 0; i < imageUrls.size(); i++) {
			String msgStr = (String) imageUrls.get(i);
			boolean isExist = false;
			for (int j = 0; j < circleItems.size(); j++) {
				if (((Map<String, String>) circleItems.get(j)).get("id")
						.equals(msgStr)) {
					isExist = true;
					break;
				}
			}
			if (!isExist) {
				DbMessageDao.getInstance(this).deleteMessageByTypeAndImageUrl(
						"9", msgStr);
				imageUrls.set(i, "");
			}
		}
	}

	/**
	 * Linear search of imageUrls; true when any entry equals str exactly.
	 */
	final boolean containsImageUrl(String str) {
		boolean result = false;
		for (int i = 0; i < imageUrls.size(); i++) {
			if (str.equals(imageUrls.get(i))) {
				result = true;
				break;
			}
		}
		return result;
	}
	/**
	 * Returns a copy of contentText with an image span over each face code, redrawing tv on every
	 * gif frame.
	 */
	final SpannableStringBuilder applyFaceSpans(final TextView tv,String contentText) {
		Matcher m;
		SpannableStringBuilder sb=new SpannableStringBuilder(contentText);
		// 开始循环遍历表情
		Pattern facePattern = Pattern.compile("(\\#\\[face/png/f_static_)\\d{3}(.png\\]\\#)");
		m = facePattern.matcher(contentText);
		while (m.find()) {

			String faceKey = m.group();
			InputStream mGifData = null;
			try {
				StringBuilder sb3 = new StringBuilder();
				// Takes the three digits out of the code, so "#[face/png/f_static_012.png]#" loads
				// the asset "face/gif/f012.gif".
				sb3.append("face/gif/f").append(
						faceKey.substring("#[face/png/f_static_".length(), faceKey.length()
								- ".png]#".length())).append(".gif");
				String str_facegif = sb3.toString();
				// 通过inputstream加载图片
				mGifData = ClassExchangeActivity.this.getAssets().open(str_facegif);

				// 设置表情为内容span
				FaceSpan span = new FaceSpan(new AnimatedGifDrawable(density, mGifData,
						new FrameListener() {
							@Override
							public void onFrameChanged() {
								// 回调
								tv.postInvalidate();
							}
						}));
				sb.setSpan(span, m.start(), m.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				mGifData.close();
			} catch (Exception e) {
				// 没有动态表情时使用静态图片
				Bitmap bm;
				// If the gif is missing or fails to load, strips "#[" and "]#", giving
				// "face/png/f_static_012.png", and loads that static image.
				String sb2 = faceKey.substring("#[".length(), faceKey.length()
						- "]#".length());
				try {
					InputStream pngData = getAssets().open(sb2);
					try {
						bm = BitmapFactory.decodeStream(pngData);
					} finally {
						pngData.close();
					}
					Drawable drawable = new BitmapDrawable(bm);
					// A 25 dp square; at density 2.0 this is 50 by 50 pixels.
					drawable.setBounds(0, 0, (int) (25 * density), (int) (25 * density));// 设置大小
					ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
					sb.setSpan(span, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				// An exception is printed even when the static image worked; if both fail, the
				// code stays as plain text.
				e.printStackTrace();
			}

		}
		return sb;
	}
}
