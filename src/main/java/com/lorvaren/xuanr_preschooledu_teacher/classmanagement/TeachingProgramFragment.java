/*
 * Teaching-plan list for one week of a month. onActivityCreated reads the credentials and finds
 * views in the layout that onCreateView inflated. It builds the week spinner for the current
 * month, selects today's WEEK_OF_MONTH and asks for that week's plans as a yyyyMM string plus a
 * week number. Up to seven tiles in weekViews stand for the entries of weekPlans. showWeekPlans
 * fills the tiles, highlights the first one and gives its rows to planAdapter, and clicking a tile
 * switches the adapter to that entry. Tapping the month title opens a DatePickerDialog with its
 * day field hidden through reflection. A row click opens TeachingProgramDetialActivity with fields
 * read from planRows.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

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
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 教案列表
 */
public class TeachingProgramFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private View rootView;

	View listHeader;
	View listFooter;

	private ListView planList;

	Spinner weekSpinner;

	/**
	 * Seven tiles, week_1 to week_7; tile i shows entry i of weekPlans.
	 */
	private View[] weekViews;
	
	TextView monthTitle;

	String userId;
	String session;

	/**
	 * The spinner shows as many of these as the month has weeks (four to six).
	 */
	private String[] weekLabels = { "第一周", "第二周", "第三周", "第四周", "第五周", "第六周" };

	/**
	 * One-based number of the highlighted tile (1 to 7), always one more than the index passed to
	 * highlightWeek; onClick compares it to skip choosing the same tile again.
	 */
	private int selectedWeek = 1;

	private ArrayAdapter spinnerAdapter;

	private DatePicker datePicker;
	private DatePickerDialog datePickerDialog = null;
	
	TeachingProgramAdapter planAdapter;

	String[] weekDayNames = new String[] { "周一", "周二", "周三", "周四", "周五",
			"周六", "周日" };
	
	private Map tokenMap;
	ArrayList dataRows;
	ArrayList weekPlans;
	ArrayList planRows;

	ServerDao serverDao;

	int year;
	/**
	 * Zero-based as Calendar gives it (January is 0); week is one-based.
	 */
	int month;
	int week;

	/**
	 * Set once in onActivityCreated and only read after that; it seeds the picker's first year,
	 * month and day.
	 */
	Calendar calendar = null;
	
	private float density;
	
	private Intent intent;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		this.density = getResources().getDisplayMetrics().density;
		
		serverDao = new ServerDao(this.getActivity(), false);
		
		intent = new Intent(); 

		// Must be allocated before initViews stores the seven tiles in it.
		weekViews = new View[7];

		// 读取标记信息
		tokenMap = AccessTokenKeeper.readAccessToken(getActivity());

		userId = (String) tokenMap.get("USERID");
		session = (String) tokenMap.get("SESSION");

		// initViews comes before bindListeners, which sets the adapter and click listeners on the
		// views that initViews finds.
		initViews();
		
		bindListeners();

		calendar = Calendar.getInstance();

		Calendar ca = Calendar.getInstance();
		year = ca.get(Calendar.YEAR);
		month = ca.get(Calendar.MONTH); /*** Jan=0 Feb=1 ... Dec=11 ***/

		// The spinner needs its adapter before setSelection below can pick an item.
		setupWeekSpinner(year, month);

		// Uses the same default Calendar rules as the spinner's week count in setupWeekSpinner, so
		// week - 1 is an index within the spinner.
		week = ca.get(Calendar.WEEK_OF_MONTH);

		weekSpinner.setSelection(week - 1, true);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
		monthTitle.setText(sdf.format(ca.getTime()));

		System.out.println("~~" + year + "~~~~~" + month + "~~~~~~~~" + week
				+ "~~~~~~~~~~~~~~~~" + formatYearMonth(year, month) + "~~~~~~~~~~~~~~~~~~~~");

		// The month is sent as "yyyyMM" and the week as a decimal string, for example the year
		// followed by "03" for zero-based month 2, and "2" for the second week.
		serverDao.getTeacherPlanListInfo(userId, session,
				formatYearMonth(year, month), "" + week, requestListener);

	}

	String formatYearMonth(int year, int month) {
		// Pads one-digit months: zero-based 8 becomes 9 and gives the year followed by "09"; 10
		// gives "11" with no padding.
		int actualMonth = month + 1;

		String formatedMonth = actualMonth < 10 ?
				year + "0" + actualMonth :
					year + "" + actualMonth;
		
		return formatedMonth;
	}

	private String formatDateLabel(int date, String weekDayName) {
		// Adds one and pads below ten: 4 with "周三" gives "05/周三".
		int actualDate = date + 1;
		
		String formatedDateLabel = actualDate < 10 ?
				"0" + actualDate + "/" + weekDayName :
					actualDate + "/" + weekDayName;
		
		return formatedDateLabel;
	}

	/**
	 * Offers the weeks of the zero-based month (WEEK_OF_MONTH of its last day, e.g. 6 when it
	 * spans six calendar weeks). Replaces the adapter and re-attaches the selection listener on
	 * every call.
	 */
	void setupWeekSpinner(int year, int month) {
		Calendar first = Calendar.getInstance();
		// clear() removes the current time, so the calendar holds only the year, the month and day
		// 1 before the maximum week is worked out; Arrays.copyOf keeps that many labels from the
		// start of weekLabels.
		first.clear();
		first.set(year, month, 1);
		spinnerAdapter = new ArrayAdapter(getActivity(), R.layout.activity_reportprogress_termselect,
				Arrays.copyOf(weekLabels, first.getActualMaximum(Calendar.WEEK_OF_MONTH)));

		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		weekSpinner.setAdapter(spinnerAdapter);

		weekSpinner
				.setOnItemSelectedListener(new TeachingProgramItemSelectedListener(this));
	}
	
	/**
	 * Highlight the seleted week calendar.
	 */
	private void highlightWeek(int index) {
		// Takes a zero-based tile index and colours its three tagged text views alike with the
		// selected colour.
		weekViews[index].setBackgroundResource(R.drawable.teaching_plan_weekview_selected); 
		((TextView) weekViews[index].findViewWithTag("Text_Tag_01")).setTextColor(getResources().getColor(R.color.default_weekday_selected));
		((TextView) weekViews[index].findViewWithTag("Text_Tag_02")).setTextColor(getResources().getColor(R.color.default_weekday_selected));
		((TextView) weekViews[index].findViewWithTag("Text_Tag_03")).setTextColor(getResources().getColor(R.color.default_weekday_selected));
	}

	private void bindListeners() {
		monthTitle.setOnClickListener(this);

		planList.setAdapter(planAdapter);
		planList.setOnItemClickListener(this);

		for (int i = 0; i < weekViews.length; i++) {
			weekViews[i].setOnClickListener(this);
		}
	}

	private void initViews() {

		planList = (ListView) rootView.findViewById(R.id.planList);

		this.monthTitle = (TextView)rootView.findViewById(R.id.month);
		this.weekSpinner = (Spinner)rootView.findViewById(R.id.spinner);

		this.listHeader = rootView.findViewById(R.id.headerImage);
		this.listFooter = rootView.findViewById(R.id.footer);

		this.weekViews[0] = rootView.findViewById(R.id.week_1);
		this.weekViews[1] = rootView.findViewById(R.id.week_2);
		this.weekViews[2] = rootView.findViewById(R.id.week_3);
		this.weekViews[3] = rootView.findViewById(R.id.week_4);
		this.weekViews[4] = rootView.findViewById(R.id.week_5);
		this.weekViews[5] = rootView.findViewById(R.id.week_6);
		this.weekViews[6] = rootView.findViewById(R.id.week_7);

		this.weekPlans = new ArrayList();
		this.planAdapter = new TeachingProgramAdapter(this);

	}
	
	/**
	 * Reset the color highlights on calendar.
	 */
	private void resetWeekHighlight() {
		// Resets all seven tiles, hidden ones included; the text tagged 02 goes back to a
		// different colour level from 01 and 03.
		for (int i = 0; i < weekViews.length; i++) {
			weekViews[i].setBackgroundResource(R.drawable.teaching_plan_weekview_background);
			((TextView) weekViews[i].findViewWithTag("Text_Tag_01")).setTextColor(getResources().getColor(R.color.default_text_color_lv2));
			((TextView) weekViews[i].findViewWithTag("Text_Tag_02")).setTextColor(getResources().getColor(R.color.default_text_color_lv5));
			((TextView) weekViews[i].findViewWithTag("Text_Tag_03")).setTextColor(getResources().getColor(R.color.default_text_color_lv2));
		}
	}
	
	/**
	 * 显示本周有教案的日期，并默认选中第一天
	 */
	final void showWeekPlans() {
		for (int i = 0; i < weekViews.length; i++) {
			// Tiles past weekPlans.size() are hidden, and entries beyond seven are not shown. Each
			// entry is a list of rows, and the fields at index 1 and 2 of its first row fill the
			// date label and the third text.
			if (i < weekPlans.size()) {
				weekViews[i].setVisibility(View.VISIBLE);

				((TextView) weekViews[i].findViewWithTag("Text_Tag_01"))
						.setText(year + "");

				((TextView) weekViews[i].findViewWithTag("Text_Tag_02")).setText(formatDateLabel(month, (String) ((ArrayList) ((ArrayList) weekPlans.get(i)).get(0)).get(1)));

				((TextView) weekViews[i].findViewWithTag("Text_Tag_03")).setText((CharSequence) ((ArrayList) ((ArrayList) weekPlans.get(i)).get(0)).get(2));
			} else {
				weekViews[i].setVisibility(View.GONE);
			}
		}

		// The tile at index 0 is highlighted even when weekPlans is empty; then no list is handed
		// over, and the adapter keeps its previous one.
		resetWeekHighlight();
		highlightWeek(0);
		selectedWeek = 1;
		
		if (weekPlans.size() > 0) {
			planAdapter.setList((ArrayList) weekPlans.get(0));
		}
	}
	
	/**
	 * 在视图树中递归查找DatePicker
	 */
	public DatePicker findDatePicker(ViewGroup group) {
		// Depth-first search that returns the first DatePicker in child order, or null when group
		// is null or holds no DatePicker.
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
	
	/**
	 * 通过反射隐藏DatePicker中的日选择框
	 */
	public void hideDayField(DatePicker mDatePicker) {
		Class<?> DatePicker = mDatePicker.getClass();
		try {
			
			Field dayField;
			Field monthField;
			
			// From API 14 on, the inner fields are named mDaySpinner and mMonthSpinner, and before
			// that mDayPicker and mMonthPicker. If a field is missing, the exception is only
			// printed, and the day field stays visible.
			if (Build.VERSION.SDK_INT >= 14) {
				dayField = DatePicker.getDeclaredField("mDaySpinner");
				monthField = DatePicker.getDeclaredField("mMonthSpinner");
			} else {
				dayField = DatePicker.getDeclaredField("mDayPicker");
				monthField = DatePicker.getDeclaredField("mMonthPicker");
			}
			
			dayField.setAccessible(true); 
			monthField.setAccessible(true); 
			
			View dayPicker = (View) dayField.get(mDatePicker);
			View monthPicker = (View) monthField.get(mDatePicker); 
			
			dayPicker.setVisibility(View.GONE); 
			// The month field is made visible on purpose, so the dialog offers only a year and a
			// month.
			monthPicker.setVisibility(View.VISIBLE); 
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	public void showDatePickerDialog() {
		// These locals hide the year and month fields, so opening the picker does not change the
		// month the fragment is showing.
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		
		datePickerDialog = new DatePickerDialog(getActivity(), new TeachingProgramDateSetListener(this), year, month, day);
		datePickerDialog.show();
		// The search runs after show(), so it walks the shown dialog's decor view.
		datePicker = findDatePicker((ViewGroup) datePickerDialog.getWindow().getDecorView());
		
		if (datePicker != null) {
			hideDayField(datePicker);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflates with the activity's inflater, not the one passed in; attachToRoot is false, and
		// the view is returned for the fragment to attach.
		this.rootView = getActivity().getLayoutInflater().inflate(R.layout.activity_reportprogress_sendreport, container, false);
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy(); 
		
		serverDao.setExit(true); 
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		
		// The row's tag is cast to TeachingProgramViewHolder, and the class time is taken from the
		// text that row shows.
		TeachingProgramViewHolder holder = (TeachingProgramViewHolder) view.getTag(); 
		String classTime = holder.timeText.getText().toString(); 
		
		intent.setClass(getActivity(), TeachingProgramDetialActivity.class); 
		intent.putExtra("ClassTime", classTime); 
		// In the planRows row at the clicked position, index 5 is sent as ClassName and index 0 as
		// ID. The one intent field is reused for every click, and its extras are overwritten each
		// time.
		intent.putExtra("ClassName", (String) ((List) planRows.get(position)).get(5)); 
		intent.putExtra("ID", (String) ((List) planRows.get(position)).get(0)); 
		startActivity(intent); 
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.month:
			
			showDatePickerDialog(); 
			break;

		case R.id.week_1:

			// Every tile case follows the same pattern: if tile n is not already selected, reset
			// all tiles, highlight index n - 1, store n and show entry n - 1 of weekPlans.
			if (selectedWeek != 1) {
				
				resetWeekHighlight(); 
				highlightWeek(0);
					
				selectedWeek = 1;

				planAdapter.setList((ArrayList) weekPlans.get(0));
			}

			break;
		case R.id.week_2:
			if (selectedWeek != 2) {
				
				resetWeekHighlight(); 
				highlightWeek(1);
					
				selectedWeek = 2;

				planAdapter.setList((ArrayList) weekPlans.get(1));
			}

			break;

		case R.id.week_3:

			if (selectedWeek != 3) {
				
				resetWeekHighlight(); 
				highlightWeek(2);
					
				selectedWeek = 3;

				planAdapter.setList((ArrayList) weekPlans.get(2));
			}

			break;

		case R.id.week_4:

			if (selectedWeek != 4) {
				
				resetWeekHighlight(); 
				highlightWeek(3);
					
				selectedWeek = 4;

				planAdapter.setList((ArrayList) weekPlans.get(3));
			}

			break;

		case R.id.week_5:

			if (selectedWeek != 5) {
				
				resetWeekHighlight(); 
				highlightWeek(4);
					
				selectedWeek = 5;

				planAdapter.setList((ArrayList) weekPlans.get(4));
			}

			break;

		case R.id.week_6:

			if (selectedWeek != 6) {
				
				resetWeekHighlight(); 
				highlightWeek(5);
					
				selectedWeek = 6;

				planAdapter.setList((ArrayList) weekPlans.get(5));
			}

			break;

		case R.id.week_7:
			if (selectedWeek != 7) {
				
				resetWeekHighlight(); 
				highlightWeek(6);
					
				selectedWeek = 7;

				planAdapter.setList((ArrayList) weekPlans.get(6));
			}

			break;

		}

	}

	/**
	 * Package-visible handler bound to this fragment.
	 */
	Handler handler = new TeachingProgramHandler2(this); 

	ServerDao.RequestListener requestListener = new TeachingProgramRequestListener2(this); 
}
