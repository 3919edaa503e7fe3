/*
 * Hosts the monthly teaching-plan calendar. Three CalendarViews are cycled through an endless
 * ViewPager; page changes tell a view to slide, and the views call back into this fragment through
 * CalendarCallback. onMonthChanged sets the title and requests that month's plans, whose reply
 * passes through PlanRequestListener and PlanHandler into planList and planAdapter. onDateClick
 * opens the detail screen for the tapped day unless selectionLocked is set.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teachingprogram;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PreTeachingProgramFragment extends Fragment implements CalendarCallback{

	@ViewInject(R.id.monthTitle)
	private TextView monthTitle;
	@ViewInject(R.id.calendarPager)
	private ViewPager calendarPager;
	private CalendarViewAdapter calendarAdapter;
	/**
	 * Created with the fragment on the main thread, so PlanHandler's changes to planList and the
	 * list views happen there.
	 */
	Handler handler = new PlanHandler(this);
	private ServerDao.RequestListener requestListener = new PlanRequestListener(this);
	private ServerDao dao;
	private Map accessToken;
	private String userId;
	private String session;
	private String unitId;
	@ViewInject(R.id.drawer)
	private SlidingDrawer drawer;
	@ViewInject(R.id.theHeader)
	private View header;
	@ViewInject(R.id.arrow)
	ImageView arrow;
	@ViewInject(R.id.chatList)
	ListView planListView;
	ArrayList planList;
	PreTeachingProgramAdapter planAdapter;
	private float density;
	/**
	 * While true, date taps are ignored; init clears it.
	 */
	boolean selectionLocked;
	
	@ViewInject(R.id.emptyView)
	TextView emptyView;
	
	// Replaces "#[face/png/f_static_NNN.png]#" tags with an animated gif, or the static png as fallback
	SpannableStringBuilder buildFaceText(final TextView label, final String text){
		SpannableStringBuilder style = new SpannableStringBuilder(text);
		// Matches tags such as "#[face/png/f_static_012.png]#"; each match is replaced by a span
		// covering exactly the tag's characters.
		java.util.regex.Pattern p = Pattern.compile("(\\#\\[face/png/f_static_)\\d{3}(.png\\]\\#)");
		Matcher matcher = p.matcher(text);
		while(matcher.find()){
			String tempText = matcher.group();
			
			try {
				// Keeps only the digits: for the example tag, gifText is "012" and the asset path
				// becomes "face/gif/f012.gif".
				String gifText = tempText.substring("#[face/png/f_static_".length(), tempText.length() - ".png]#".length());
				String gifPath = "face/gif/f" + gifText + ".gif";
				InputStream stream = getActivity().getAssets().open(gifPath);
				
				style.setSpan(new com.lorvaren.xuanr_preschooledu_teacher.util.FaceSpan(
						new com.lorvaren.xuanr_preschooledu_teacher.util.AnimatedGifDrawable(density, stream, new PreTeachingViewInvalidator(this, label))),
						matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				stream.close();
			} catch (Exception e) {
				String faceText = tempText.substring("#[".length(), tempText.length() - "]#".length());
				try {
					final InputStream open = getActivity().getAssets().open(faceText);
					Bitmap bitmap = BitmapFactory.decodeStream(open);
					BitmapDrawable bd = new BitmapDrawable(bitmap);
					// Sizes the static face at 25 dp square; at density 2.0 that is 50 by 50
					// pixels.
					bd.setBounds(0, 0, (int)(density * 25) , (int)(density * 25));
					
					style.setSpan(
							new ImageSpan(bd, 0),
							matcher.start(),
							matcher.end(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					open.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				e.printStackTrace();
			}
		}
		return style;
	}
	
	private String formatMonth(int year, int month) {
		// Zero-pads the month to two digits: (year, 3) gives the year followed by "03", and (year,
		// 11) gives the year followed by "11".
		return month >= 10 ? year + "" + month : year + "0" + month;
	}
	
	private String formatDate(int year, int month, int day){
		// Builds yyyyMMdd with month and day zero-padded: (year, 3, 7) gives the year + "0307" and
		// (year, 11, 25) gives the year + "1125". The detail activity parses this back with
		// "yyyyMMdd".
		return month >= 10 ? (day >= 10 ? (year + "" + month + day) : (year + "" + month + "0" + day)): (day >= 10? (year + "0" + month + day) : (year + "0" + month + "0" + day));
	}
	private void setupCalendarPager(){
            calendarPager.setAdapter(calendarAdapter);
            // Page 498 leaves 498 pages to swipe back through and matches the listener's starting
            // lastPosition; 498 % 3 = 0, so views[0] shows first. The listener is attached after
            // this call, so the first selection sends no slide.
            calendarPager.setCurrentItem(498);
            calendarPager.setOnPageChangeListener(new CalendarViewPagerLisenter(calendarAdapter));
	}
	
	private void setupDrawerListeners(){
        this.drawer.setOnDrawerOpenListener(new PreTeachingDrawerOpenListener(this));
        this.drawer.setOnDrawerCloseListener(new PreTeachingDrawerCloseListener(this));
        this.drawer.setOnDrawerScrollListener(new PreTeachingDrawerScrollListener(this));
	}
	/**
	 * Needs the injected views, so it runs after ViewUtils.inject in onCreateView; it wires the
	 * pager, the drawer and the plan list.
	 */
	private void init(){
        this.selectionLocked = false;
        this.density = getResources().getDisplayMetrics().density;
        this.dao = new ServerDao(getActivity(), false);
        this.accessToken = AccessTokenKeeper.readAccessToken(getActivity());
        this.userId = ((String)this.accessToken.get("USERID"));
        this.session = ((String)this.accessToken.get("SESSION"));
        this.unitId = (String) accessToken.get("unit_id");
        // The array must be a CalendarView[] because CalendarViewPagerLisenter casts the adapter's
        // items back to that type.
        CalendarView[] views = new CalendarView[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new CalendarView(getActivity(), this);
        }
        calendarAdapter = new CalendarViewAdapter(views);
        setupCalendarPager();
        setupDrawerListeners();
        planAdapter = new PreTeachingProgramAdapter(this);
        planListView.setAdapter(planAdapter);
	}
	
	@OnClick(R.id.leftArrow)
	private void leftArrowOnClickListener(View v){
        // Moves one page through the pager, so the page-change listener sees the move and slides
        // the calendar just as a swipe would.
        calendarPager.setCurrentItem(-1 + this.calendarPager.getCurrentItem());
	}
	
    @OnClick(R.id.rightArrow)
    private void rightArrowOnClickListener(View v){
        calendarPager.setCurrentItem(1 + this.calendarPager.getCurrentItem());
    }

	@Override
	public void syncDrawerHeight(int height)
	{
		this.drawer.getLayoutParams().height = this.header.getHeight();
	}

	@Override
	public void onDateClick(CustomDate date)
	{
		if (!this.selectionLocked) {
			Toast.makeText(getActivity(), new StringBuilder().append(date.year).append("年").append(date.month).append("月").append(date.day).append("日").toString(), Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(getActivity(), PreTeachingProgramDetialActivity.class);
			intent.putExtra("YEAR", date.year);
			intent.putExtra("MONTH", date.month);
			intent.putExtra("DAY", date.day);
			// Date carries the day as yyyyMMdd, which the detail activity parses; YEAR, MONTH and
			// DAY are sent with it.
			intent.putExtra("Date", formatDate(date.year, date.month, date.day));
			startActivity(intent);
		}
	}

	@Override
	public void onMonthChanged(CustomDate date)
	{
		this.monthTitle.setText(new StringBuilder().append(date.year).append("年").append(date.month).append("月").toString());
		Log.i("INFO", "userid:"+userId+"unitid:"+unitId+","+formatMonth(date.year,date.month));
		// Plans are fetched per unit and month, so month 3 sends the year + "03"; the reply goes
		// to requestListener.
		dao.TeacherPlan(userId, session, unitId, formatMonth(date.year,date.month), this.requestListener);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.teacherprogram_fragment, container,false);
		// Fills the @ViewInject fields from the inflated view, which init depends on.
		ViewUtils.inject(this, view);
		init();
		return view;
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		this.dao.setExit(true);
	}

}
