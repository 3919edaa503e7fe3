/*
 * Shows a teacher's plans for one month and week. onActivityCreated binds the day views and the
 * list, sizes the week spinner to the month's week count and asks ServerDao for the current week's
 * plans. ProgramListListener stores the reply in planList and posts to handler, where
 * ProgramFragmentHandler groups the rows by weekday into groupedPlans and calls refreshDayViews.
 * Clicking a day view loads that day's group into planAdapter, and clicking a list row opens
 * TeachingProgramDetialActivity. Clicking the month title opens a month-only date picker whose
 * ProgramDateSetListener requests the chosen month.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class TeachingProgramFragment extends Fragment implements AdapterView.OnItemClickListener,View.OnClickListener {
	private View rootView;
	Spinner weekSpinner;
	private Map accessTokenMap;
	String userId;
	String session;
	TextView monthTitle;

	private ListView planListView;
	
	View contentView;

	View emptyView;
	
	private TeachingProgramAdapter planAdapter;
	ServerDao serverDao;
	private Intent detailIntent;
	
	/**
	 * Raw plan rows from the server: index 1 of a row holds the day shown on a day view, and index
	 * 2 holds the weekday name.
	 */
	ArrayList planList;
	private String[] fourWeekLabels={"第一周","第二周","第三周","第四周","第五周"};
	private String[] sixWeekLabels={"第一周","第二周","第三周","第四周","第五周","第六周"};
	private String[] fiveWeekLabels={"第一周","第二周","第三周","第四周"};

	private DatePicker datePicker;
	/**
	 * This order sets the grouping order in ProgramFragmentHandler and, through it, which day slot
	 * shows which group.
	 */
	String[] weekdayNames = new String[] { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };
	private ArrayAdapter weekAdapter;
	private float density;
	
	/**
	 * One list of plan rows for each weekday that has plans, in Monday-to-Sunday order, rebuilt on
	 * every 1001 message.
	 */
	ArrayList groupedPlans;
	
	/**
	 * The highlighted slot's 1-based position, while dayViews and groupedPlans are indexed from 0.
	 */
	private int selectedIndex=1;
	/**
	 * Seven day slots with Monday at 0, filled by bindViews.
	 */
	private View[] dayViews;
	
	private DatePickerDialog datePickerDialog = null;
	
	/**
	 * currentMonth is zero-based as Calendar returns it, and currentWeek is the week of the month
	 * sent with the first request.
	 */
	int currentYear, currentMonth, currentWeek;
	/**
	 * The month the date picker opens on; ProgramDateSetListener sets it to the first of the
	 * chosen month.
	 */
	Calendar selectedCalendar = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		density = getResources().getDisplayMetrics().density;
		
		serverDao=new ServerDao(getActivity(), false);
		detailIntent=new Intent();
		// Must exist before bindViews fills it and bindListeners walks it.
		dayViews=new View[7];
		//读取token，userid。
		accessTokenMap = AccessTokenKeeper.readAccessToken(getActivity());
		userId = (String) accessTokenMap.get("USERID");
		session = (String) accessTokenMap.get("SESSION");
		
		// bindViews runs first because bindListeners uses the views and the planAdapter it
		// creates.
		bindViews();
		bindListeners();
		
		selectedCalendar = Calendar.getInstance();
		
		//计算、显示日历。
		Calendar calendar = Calendar.getInstance();
		currentYear=calendar.get(Calendar.YEAR);
		currentMonth=calendar.get(Calendar.MONTH);
		// The number of weeks the current month spans as Calendar counts them, which picks the
		// week label set.
		int days = calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
		//本月有4周
		if(days==4)
			setWeekLabels(1);
		//本月有5周
		else if(days==5)
			setWeekLabels(2);
		//本月有6周
		else
			setWeekLabels(3);
	
		currentWeek=calendar.get(Calendar.WEEK_OF_MONTH);
		
		// Spinner positions start at 0, so week 1 selects the first label.
		weekSpinner.setSelection(currentWeek-1,true);
		
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
		monthTitle.setText(format.format(calendar.getTime()));
		
		System.out.println("~~"+currentYear+"~~~~~"+currentMonth+"~~~~~~~~"+currentWeek+"~~~~~~~~~~~~~~~~"+formatYearMonth(currentYear, currentMonth )+"~~~~~~~~~~~~~~~~~~~~");
		// First request, for the current month and week, whose reply reaches ProgramListListener.
		serverDao.getTeacherPlanListInfo(userId, session,formatYearMonth(currentYear, currentMonth ), String.valueOf(currentWeek), requestListener);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_teaching_program, container,false);
		return rootView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Adds 1 to the zero-based month and pads it to two digits before the day text, leaving the
	 * day unpadded: month 0 with day 15 gives 01/15, and month 10 with day 3 gives 11/3.
	 */
	private String formatDateLabel(int month,String day){
		month=month+1;
		if(month<10){
			return "0"+month+"/"+day;
		}
		else return month+"/"+day;
	}
	
	/**
	 * Builds the year-month key sent to the server: month index 0 of year Y gives Y01, and month
	 * index 11 gives Y12.
	 */
	String formatYearMonth(int year,int month){
		month=month+1;
		if(month<10)
			return year+"0"+month;
		else return year+""+month;
	}
	
	//设置周数
	final void setWeekLabels(int type) {
		// Each call builds a new adapter from the array for the type (type 1 gives four labels,
		// type 2 five, any other six) and attaches a new TeachingProgramSpinnerListener, replacing
		// the spinner's previous adapter.
		if (type == 1){
			weekAdapter = new ArrayAdapter(getActivity(),R.layout.custom_spinner_layout, fiveWeekLabels);
		}
		else if (type == 2){
			weekAdapter = new ArrayAdapter(getActivity(),R.layout.custom_spinner_layout, fourWeekLabels);
		}
		else{
			weekAdapter = new ArrayAdapter(getActivity(),R.layout.custom_spinner_layout, sixWeekLabels);
		}
		weekAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		weekSpinner.setAdapter(weekAdapter);
		weekSpinner.setOnItemSelectedListener(new TeachingProgramSpinnerListener(TeachingProgramFragment.this));
		
	}

	/**
	 * 设置日view被选中状态。
	 */
	private void highlightDayView(int index){
		// Gives one slot the selected look, a normal background with black text on its three
		// tagged labels; callers run resetDayViews first so that only one slot looks selected.
		View dayView = dayViews[index];
		 dayView.setBackgroundResource(R.drawable.nav_day_normal);
		 ((TextView)(dayView.findViewWithTag("Text_Tag_01"))).setTextColor(getResources().getColor(R.color.black));
		 ((TextView)(dayView.findViewWithTag("Text_Tag_02"))).setTextColor(getResources().getColor(R.color.black));
		 ((TextView)(dayView.findViewWithTag("Text_Tag_03"))).setTextColor(getResources().getColor(R.color.black));
	}

	private void bindListeners() {
		// The fragment handles month title and day clicks in onClick and list row clicks in
		// onItemClick.
		monthTitle.setOnClickListener(TeachingProgramFragment.this);
		planListView.setAdapter(planAdapter);
		planListView.setOnItemClickListener(this);
		for(int i=0;i<dayViews.length;i++){
			dayViews[i].setOnClickListener(TeachingProgramFragment.this);
		}
	}

	private void bindViews()
	{
		// All lookups go through rootView, so onCreateView must have run. This method also creates
		// the empty groupedPlans and the adapter.
		planListView=(ListView)rootView.findViewById(R.id.teaching_program_listing);
		monthTitle=(TextView)rootView.findViewById(R.id.program_month);
		weekSpinner=(Spinner)rootView.findViewById(R.id.program_week);
		contentView=rootView.findViewById(R.id.baby_grow_content_container);
		emptyView=rootView.findViewById(R.id.message_listing_empty_container);
		dayViews[0]=rootView.findViewById(R.id.monday);
		dayViews[1]=rootView.findViewById(R.id.tuesday);
		dayViews[2]=rootView.findViewById(R.id.wednesday);
		dayViews[3]=rootView.findViewById(R.id.thursday);
		dayViews[4]=rootView.findViewById(R.id.friday);
		dayViews[5]=rootView.findViewById(R.id.saturday);
		dayViews[6]=rootView.findViewById(R.id.sunday);
		
		groupedPlans=new ArrayList();
		planAdapter=new TeachingProgramAdapter(TeachingProgramFragment.this);
	}

	private void resetDayViews(){
		for(int i=0;i<dayViews.length;i++){
			// Puts every slot back to the unselected look: nav_day_autiful background, white year
			// and weekday text, and gray date text.
			dayViews[i].setBackgroundResource(R.drawable.nav_day_autiful);
			((TextView)(dayViews[i].findViewWithTag("Text_Tag_01"))).setTextColor(getResources().getColor(R.color.white));
			((TextView)(dayViews[i].findViewWithTag("Text_Tag_02"))).setTextColor(getResources().getColor(R.color.gray));
			((TextView)(dayViews[i].findViewWithTag("Text_Tag_03"))).setTextColor(getResources().getColor(R.color.white));
		}
	}
	
	final void refreshDayViews(){
		for(int i=0;i<dayViews.length;i++){
			// Slot i shows group i, labelled from the group's first row with the year, the day
			// from index 1 through formatDateLabel and the weekday from index 2. With plans only
			// on Tuesday and Friday, the Monday slot shows Tuesday and the Tuesday slot shows
			// Friday. Slots past the group count are hidden.
			if(i<groupedPlans.size()){
				dayViews[i].setVisibility(View.VISIBLE);
				//设置中间文字。
				((TextView)(dayViews[i].findViewWithTag("Text_Tag_01"))).setText(new StringBuilder().append(currentYear).toString());
				((TextView)(dayViews[i].findViewWithTag("Text_Tag_02"))).setText(formatDateLabel(currentMonth,((String) ((List) ((List) groupedPlans.get(i)).get(0)).get(1))));
				((TextView)(dayViews[i].findViewWithTag("Text_Tag_03"))).setText(((CharSequence) ((List) ((List) groupedPlans.get(i)).get(0)).get(2)));
			}
			else{
				dayViews[i].setVisibility(View.GONE);
			}
			
		}
		// After filling, the first slot is selected and its group is loaded; with no groups, every
		// slot is hidden and the adapter keeps its old data.
		resetDayViews();
		highlightDayView(0);
		selectedIndex=1;
		if(groupedPlans.size()>0)
			planAdapter.setData((ArrayList)groupedPlans.get(0));
	}

	@Override
	public void onClick(View v) {
		// A click on the slot that is already selected does nothing. Otherwise every slot is
		// reset, the clicked one is highlighted and the group at the same 0-based position is
		// loaded.
		switch (v.getId()) {
		case R.id.monday:
			if(selectedIndex!=1){
				resetDayViews();
				highlightDayView(0);
				selectedIndex=1;
				planAdapter.setData((ArrayList) groupedPlans.get(0));
			}
			break;
		case R.id.tuesday:
			if(selectedIndex!=2){
				resetDayViews();
				highlightDayView(1);
				selectedIndex=2;
				planAdapter.setData((ArrayList) groupedPlans.get(1));
			}
			break;
		case R.id.wednesday:
			if(selectedIndex!=3){
				resetDayViews();
				highlightDayView(2);
				selectedIndex=3;
				planAdapter.setData((ArrayList) groupedPlans.get(2));
			}
			break;
		case R.id.thursday:
			if(selectedIndex!=4){
				resetDayViews();
				highlightDayView(3);
				selectedIndex=4;
				planAdapter.setData((ArrayList) groupedPlans.get(3));
			}
			break;
		case R.id.friday:
			if(selectedIndex!=5){
				resetDayViews();
				highlightDayView(4);
				selectedIndex=5;
				planAdapter.setData((ArrayList) groupedPlans.get(4));
			}
			break;
		case R.id.saturday:
			if(selectedIndex!=6){
				resetDayViews();
				highlightDayView(5);
				selectedIndex=6;
				planAdapter.setData((ArrayList) groupedPlans.get(5));
			}
			break;
		case R.id.sunday:
			if(selectedIndex!=7){
				resetDayViews();
				highlightDayView(6);
				selectedIndex=7;
				planAdapter.setData((ArrayList) groupedPlans.get(6));
			}
			break;
		case R.id.program_month:
			showDatePicker();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The class time comes from the clicked row's view holder. The class name and ID come from
		// index 5 and index 0 of planDetails at the same position.
		TeachingProgramViewHolder holder=(TeachingProgramViewHolder)view.getTag();
		String classTime=holder.timeView.getText().toString();
		// detailIntent is reused, so each click overwrites the same three extras before starting
		// the activity.
		detailIntent.setClass(getActivity(), TeachingProgramDetialActivity.class);
		detailIntent.putExtra("ClassTime", classTime);
		detailIntent.putExtra("ClassName", ((String) ((List) planDetails.get(position)).get(5)));
		detailIntent.putExtra("ID", ((String) ((List) planDetails.get(position)).get(0)));
		startActivity(detailIntent);
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
	}
	
	/**
	 * Created as the fragment is constructed, so they exist before onActivityCreated sends the
	 * first request; ProgramDateSetListener reuses requestListener for later months.
	 */
	Handler handler=new ProgramFragmentHandler(TeachingProgramFragment.this);
	ServerDao.RequestListener requestListener=new ProgramListListener(TeachingProgramFragment.this);

	ArrayList<List<String>> planDetails;
	
	/**
	 * Depth-first search of the view tree that returns the first DatePicker found, or null when
	 * group is null or holds none.
	 */
	public DatePicker findDatePicker(ViewGroup group) {
		if (group != null) {
			for (int i = 0, j = group.getChildCount(); i < j; i++) {
				View child = group.getChildAt(i);
				if (child instanceof DatePicker) {
					return (DatePicker) child;
				} else if (child instanceof ViewGroup) {
					DatePicker result = findDatePicker((ViewGroup) child);
					if (result != null)
						return result;
				}
			}
		}
		return null;
	}

	// DatePickerDialog内携带的DatePicker中只显示年和月
	public void showMonthPicker(DatePicker picker) {
		// Reads the picker's private day and month spinner fields by reflection, with field names
		// chosen by API level, and hides the day spinner. If a field is missing or cannot be read,
		// the stack trace is printed and the day spinner stays visible.
		Field f_dayPicker = null;
		Field f_monthPicker = null;

		Class<?> dateP = picker.getClass();
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				f_dayPicker = dateP.getDeclaredField("mDaySpinner");
				f_monthPicker = dateP.getDeclaredField("mMonthSpinner");
			} else {
				f_dayPicker = dateP.getDeclaredField("mDayPicker");
				f_monthPicker = dateP.getDeclaredField("mMonthPicker");
			}
			f_dayPicker.setAccessible(true);
			f_monthPicker.setAccessible(true);
			View dayPicker = (View) f_dayPicker.get(picker);
			View monthPicker = (View) f_monthPicker.get(picker);

			dayPicker.setVisibility(View.GONE);
			monthPicker.setVisibility(View.VISIBLE);

		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	public void showDatePicker() {
		// Opens on selectedCalendar, which starts as the current date and after a pick holds the
		// first of that month.
		int year = selectedCalendar.get(Calendar.YEAR);
		int month = selectedCalendar.get(Calendar.MONTH);
		int day = selectedCalendar.get(Calendar.DAY_OF_MONTH);

		datePickerDialog = new DatePickerDialog(getActivity(),
				new ProgramDateSetListener(TeachingProgramFragment.this), year, month, day);

		datePickerDialog.show();

		// The search runs after show() so that the dialog's content views are already in its decor
		// view.
		datePicker = findDatePicker((ViewGroup) datePickerDialog.getWindow().getDecorView());
		if (datePicker != null) {
			showMonthPicker(datePicker);
		}
	}
	
}
