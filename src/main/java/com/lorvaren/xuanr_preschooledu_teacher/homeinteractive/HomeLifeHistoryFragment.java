/*
 * Shows the history list, which is requested as type "2", for a group id that comes from the
 * constructor and is restored from the arguments in onCreate. onActivityCreated reads the user id,
 * session and density, builds the adapter and asks for page 0. After that, the handler, paging on
 * messages 1001 and 1002, and the request listeners, all of which receive this fragment, take
 * over. buildFaceText turns face tokens in a text into animated or static image spans, and
 * formatDate shortens a timestamp to year and month. scheduleLoad and hideKeyboard show and hide
 * the keyboard for commentPopup, which must be set before either is called.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.util.AnimatedGifDrawable;
import com.lorvaren.xuanr_preschooledu_teacher.util.FaceSpan;
import com.lorvaren.xuanr_preschooledu_teacher.widget.PublishSelectPicPopupWindow;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListView;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListViewListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fragment 历史分享
 */
public class HomeLifeHistoryFragment extends Fragment implements XListViewListener{

	ServerDao serverDao; 
	
	int pageIndex, totalPages;
	XListView listView;
	HomeLifeAdapter adapter;
	ArrayList<Map> dataList, historyList;
	private Map accessTokenMap; 
	String userId, session;
	String groupId;
	private float density;
	
	Handler handler = new HomeLifeHistoryHandler(this);
	ServerDao.RequestListener listListener = new HomeLifeListRequestListener(this);
	ServerDao.RequestListener detailListener = new ReplyRequestListener(this);
	
	private View rootView;
	PublishSelectPicPopupWindow commentPopup;
	InputMethodManager inputMethodManager;
	LayoutInflater inflater;
	
	/**
	 * The id given here is sent as the group argument of every list request.
	 * It is kept in the arguments too, which the system gives back when it creates the fragment
	 * again through the empty constructor.
	 */
	public HomeLifeHistoryFragment(String teacherId){
		groupId = teacherId;
		Bundle arguments = new Bundle();
		arguments.putString("id", teacherId);
		setArguments(arguments);
	}

	/**
	 * Any id set through this constructor comes only from the arguments, which onCreate reads.
	 */
	public HomeLifeHistoryFragment() {
	}
	
	/**
	 * Each token that matches gets an animated gif span, or a static png span if the gif step
	 * throws. For example, "#[face/png/f_static_012.png]#" first tries the asset
	 * "face/gif/f012.gif". If that fails it falls back to "face/png/f_static_012.png". Text that
	 * does not match is kept as it is.
	 */
	final SpannableStringBuilder buildFaceText(TextView textView, String text){
		SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
		Pattern pattern = Pattern.compile("(\\#\\[face/png/f_static_)\\d{3}(.png\\]\\#)");
		Matcher matcher = pattern.matcher(text);
		while(matcher.find()){
			String key = matcher.group();
			try {
				String gifKey = "face/gif/f"
						+ key.substring("#[face/png/f_static_".length(), key.length() - ".png]#".length())
						+ ".gif";
				InputStream stream = getActivity().getAssets().open(gifKey);
				// The callback holds textView, so the animated drawable is tied to the view that
				// shows this text.
				FaceSpan faceSpan = new FaceSpan(new AnimatedGifDrawable(density, stream,
						new ViewRefreshCallback(this, textView)));
				// The span covers the whole token, from "#[" through "]#", so the image replaces
				// the literal text.
				spannableString.setSpan(faceSpan, matcher.start(), matcher.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				stream.close();
			} catch (Exception e) {
				// no animated face available, fall back to the static png
				String key2 = key.substring("#[".length(), key.length() - "]#".length());
				try {
					InputStream pngStream = getActivity().getAssets().open(key2);
					Bitmap bitmap = BitmapFactory.decodeStream(pngStream);
					pngStream.close();
					Drawable drawable = new BitmapDrawable(bitmap);
					drawable.setBounds(0, 0, (int)(25 * density), (int)(25 * density));
					ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
					spannableString.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				} catch (IOException ee) {
					ee.printStackTrace();
				}
				e.printStackTrace();
			}
		}
		return spannableString;
	}
	
	/**
	 * The input must have at least 14 characters in the form yyyyMMddHHmmss, and shorter input
	 * throws. Only the year and month reach the result; for example, "20150307093000" gives
	 * "2015年3月".
	 */
	String formatDate(String date){
		 String y = date.substring(0, 4);
		 String m = date.substring(4, 6);
		 String d = date.substring(6, 8);
		 String h = date.substring(8, 10);
		 String min = date.substring(10, 12);
		 String s = date.substring(12, 14);
		 // A leading zero is dropped from the month, so "03" becomes "3" while "10" stays as it
		 // is.
		 if("0".equals(m.substring(0, 1))){
			 m = m.substring(1, 2);
		 }
		 return y + "年" + m + "月";
	}
	
	/**
	 * A zero delay still defers the focus and keyboard to a later pass of the message loop, after
	 * the current message ends. commentPopup must be set by then; inputMethodManager is set here.
	 */
	void scheduleLoad(final Context context){
		// The runnable reads this field later, so it must be assigned before the post.
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		handler.postDelayed(new Runnable(){
			
			@Override
			public void run(){
				commentPopup.comment.requestFocus();
				inputMethodManager.showSoftInput(commentPopup.comment, 0);
			}
		}, 0);
	}
	
	private void initAdapters() {
		dataList = new ArrayList();
		historyList = new ArrayList();
		adapter = new HomeLifeAdapter(this);
	}

	private void bindListView() {
		listView.setAdapter(adapter);
		// Tapping an item goes through PublishPopupClickListener, which receives this fragment.
		listView.setOnItemClickListener(new PublishPopupClickListener(this));
	}
	
	public void hideKeyboard(){
		InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when the window's soft input mode is not STATE_HIDDEN and
		// some view holds focus. The window token comes from commentPopup.comment, so commentPopup
		// must not be null.
		if(getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){
			if(getActivity().getCurrentFocus() != null){
				inputMethodManager.hideSoftInputFromWindow(commentPopup.comment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);	
		// The token map has to be read before the user id and session are taken from it, and
		// density has to be set before any face text is built.
		accessTokenMap = AccessTokenKeeper.readAccessToken(getActivity());
		inflater = LayoutInflater.from(getActivity());
		userId = (String)accessTokenMap.get("USERID");
		session = (String)accessTokenMap.get("SESSION");
		serverDao = new ServerDao(getActivity(), false);	
		density = getResources().getDisplayMetrics().density;
		initAdapters();
		bindListView();
		pageIndex = 0;
		// Type "2" picks the history list. The first page is "0", sent with groupId, the user id
		// and the session.
		serverDao.getHomeLifeListInfo("2", String.valueOf(pageIndex), groupId, userId, session, listListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments are the only source of the id once the system rebuilds the fragment with
		// the empty constructor.
		groupId = getArguments().getString("id");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing the container with false uses it for layout parameters only, because the pager
		// attaches the view itself.
		rootView = inflater.inflate(R.layout.fragment_home_message_list, container, false);
		
		listView = (XListView) rootView.findViewById(R.id.home_message_list_listview);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This stops serverDao, which onActivityCreated creates.
		serverDao.setExit(true);
	}

	@Override
	public void onLoadMore() {
		// Load-more does not request anything directly. It posts message 1002 two seconds later,
		// and the page then advances in the handler.
		handler.sendEmptyMessageDelayed(1002, 2000);
	}

	@Override
	public void onRefresh() {
		// A pull-to-refresh posts message 1001 two seconds later.
		handler.sendEmptyMessageDelayed(1001, 2000);
	}

}
