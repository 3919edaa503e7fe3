/*
 * Shows the recent list, which is requested as type "1", for a group id that comes from the
 * constructor and is restored from the arguments in onCreate. onActivityCreated reads the user id,
 * session and density, builds the adapter and asks for page 0 through RecentRequestListener. Item
 * taps, reply requests and the handler all receive this fragment. buildFaceText turns face tokens
 * into gif or png spans, and formatDate shortens a timestamp to year and month. scheduleLoad
 * defers showing the keyboard to ShowInputMethodRunnable, and hideKeyboard reads commentPopup, so
 * commentPopup must be set before either runs.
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
import android.util.Log;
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
 * 家庭生活Fragment
 */
public class HomeLifeRecentFragment extends Fragment implements XListViewListener {

	ServerDao serverDao; 
	
	int pageIndex, totalPages;
	XListView listView;
	HomeLifeRecentAdapter adapter;
	ArrayList<Map> dataList, recentList;
	private Map accessTokenMap; 
	String userId, session;
	String groupId;
	private float density;
	
	Handler handler = new HomeLifeRecentHandler(this);
	ServerDao.RequestListener listListener = new RecentRequestListener(this);
	ServerDao.RequestListener detailListener = new HomeLifeRecentListener(this);
	
	private View rootView;
	PublishSelectPicPopupWindow commentPopup;
	InputMethodManager inputMethodManager;
	LayoutInflater inflater;
	
	/**
	 * The id is stored as groupId and sent with every list request of type "1".
	 * It is kept in the arguments too, which the system gives back when it creates the fragment
	 * again through the empty constructor.
	 */
	public HomeLifeRecentFragment(String teacherId){
		groupId = teacherId;
		Bundle arguments = new Bundle();
		arguments.putString("id", teacherId);
		setArguments(arguments);
	}

	/**
	 * Any id set through this constructor comes only from the arguments, which onCreate reads.
	 */
	public HomeLifeRecentFragment() {
	}
	
	/**
	 * Each token like "#[face/png/f_static_012.png]#" first tries "face/gif/f012.gif" as an
	 * animated FaceSpan. If that throws, it falls back to the png asset
	 * "face/png/f_static_012.png" drawn as a 25 dp square.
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
				FaceSpan faceSpan = new FaceSpan(new AnimatedGifDrawable(density, stream,
						new RefreshCallbackImpl(this, textView)));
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
	 * The input must have at least 14 characters in the form yyyyMMddHHmmss, and only the year and
	 * month are used. For example, "20151204120000" gives "2015年12月", while month "04" would come
	 * out as "4".
	 */
	String formatDate(String date){
		 String y = date.substring(0, 4);
		 String m = date.substring(4, 6);
		 String d = date.substring(6, 8);
		 String h = date.substring(8, 10);
		 String min = date.substring(10, 12);
		 String s = date.substring(12, 14);
		 if("0".equals(m.substring(0, 1))){
			 m = m.substring(1, 2);
		 }
		 return y + "年" + m + "月";
	}
	
	void scheduleLoad(final Context context){
		// A zero delay still runs the runnable after the current message has finished. The
		// runnable gets this fragment and the context.
		handler.postDelayed(new ShowInputMethodRunnable(this, context), 0);
	}
	
	private void initAdapters() {
		dataList = new ArrayList();
		recentList = new ArrayList();
		adapter = new HomeLifeRecentAdapter(this);
	}

	private void bindListView() {
		listView.setAdapter(adapter);
		// Tapping an item goes through HomeLifeRecentItemClickListener, which receives this
		// fragment.
		listView.setOnItemClickListener(new HomeLifeRecentItemClickListener(this));
	}
	
	public void hideKeyboard(){
		InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when the soft input mode is not STATE_HIDDEN and some view
		// has focus, and it uses the window token of commentPopup.comment.
		if(getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){
			if(getActivity().getCurrentFocus() != null){
				inputMethodManager.hideSoftInputFromWindow(commentPopup.comment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);	
		serverDao = new ServerDao(getActivity(), false);
		accessTokenMap = AccessTokenKeeper.readAccessToken(getActivity());
		// Density must be read before any face text is built, because it scales both the gif and
		// png spans.
		density = getResources().getDisplayMetrics().density;
		userId = (String)accessTokenMap.get("USERID");
		session = (String)accessTokenMap.get("SESSION");
		initAdapters();
		bindListView();
		pageIndex = 0;
		Log.i("INFO", "~~~~~~~" + groupId + "~~~~~~~~~~~~" + userId + "~~~~~~~~~~~~~~~~~~~~~~~");
		// Type "1" picks the recent list. The first page is "0", sent with the group id from the
		// arguments.
		serverDao.getHomeLifeListInfo("1", String.valueOf(pageIndex), groupId, userId, session, listListener);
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
		// The field takes its inflater from the activity, not the parameter; the parameter only
		// inflates the root view below.
		this.inflater = LayoutInflater.from(getActivity());
		rootView = inflater.inflate(R.layout.fragment_home_message_list, container, false);
		
		listView = (XListView) rootView.findViewById(R.id.home_message_list_listview);
		// Pull-load and pull-refresh are both turned off, and no XListViewListener is set on the
		// list here.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		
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
		// The index is raised before the request, so the first load-more asks for page "1" of type
		// "1".
		pageIndex ++;
		serverDao.getHomeLifeListInfo("1", String.valueOf(pageIndex), groupId, userId, session, listListener);
	}

	@Override
	public void onRefresh() {
		// A pull-to-refresh posts message 1001 two seconds later.
		handler.sendEmptyMessageDelayed(1001, 2000);
	}

}
