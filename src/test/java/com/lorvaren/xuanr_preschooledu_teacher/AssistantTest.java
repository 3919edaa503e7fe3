/*
 * Drives the teacher assistant screens through the phone helper. The tests cover the tabbed pager,
 * weekly plans chosen by month and week, a kindergarten's monthly calendar with its day
 * activities, and the encyclopedia list with paging, entry detail and sharing. They also cover
 * adverts and announcements opening the same detail page, and a push that badges a tab. Each test
 * logs in as teacher1 or teacher2 and compares what the screens show with the data TestServer
 * holds, read by key through entry.
 */
package com.lorvaren.xuanr_preschooledu_teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.classmanagement.TeachingProgramDetialActivity;
import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.im.IMMessageActivity;
import com.lorvaren.xuanr_preschooledu_teacher.teacherassistant.Baikeinfo;
import com.lorvaren.xuanr_preschooledu_teacher.teacherassistant.TeacherAssistantActivity;
import com.lorvaren.xuanr_preschooledu_teacher.teachingprogram.PreTeachingProgramDetialActivity;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AssistantTest extends AppTest {

	/**
	 * Reads a tab by its index in the RadioGroup; the group holds two tab buttons although the
	 * pager has three pages.
	 */
	private RadioButton tab(int index) {
		return (RadioButton) ((RadioGroup) phone.findById("tabGroup")).getChildAt(index);
	}

	private int page() {
		// The top activity's current page, which the tests compare with the checked tab.
		return ((ViewPager) phone.top().findViewById(R.id.viewPager)).getCurrentItem();
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> entry(String key, int index) {
		// The server data under the key is cast to a list of maps, and a key holding anything else
		// fails with a ClassCastException.
		return (Map<String, Object>) ((List<Object>) TestServer.data(key)).get(index);
	}

	/** Picks a month in the weekly plans' month picker (month from 0). */
	private void pickMonth(int year, int month) {
		phone.tap("month");
		((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(year, month, 1);
		// button1 is the dialog's positive button, so this confirms the date set above.
		phone.tap("button1");
	}

	private int weeksOffered() {
		// The number of weeks listed is the spinner adapter's count; the tests expect four to six.
		return ((Spinner) phone.findById("spinner")).getAdapter().getCount();
	}

	/** The day of this month that is the first of the given Calendar weekday. */
	private static int firstDayOfMonth(int weekday) {
		Calendar day = Calendar.getInstance();
		day.set(Calendar.DAY_OF_MONTH, 1);
		// Example: if the 1st is a Wednesday and Monday is asked for, the loop steps through
		// Thursday to Sunday and stops on the 6th, so the answer always falls between 1 and 7.
		while (day.get(Calendar.DAY_OF_WEEK) != weekday) {
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		return day.get(Calendar.DAY_OF_MONTH);
	}

	@Test
	public void theAssistantOpensOnTheTabItIsGivenAndItsTabsFollowThePages() {
		login("teacher1");
		phone.tap("教学百科");
		assertTrue(phone.top() instanceof TeacherAssistantActivity);
		// Entering from the 教学百科 shortcut lands on page 1, with the second tab checked.
		assertEquals(1, page());
		assertTrue(tab(1).isChecked());
		phone.swipe("right");
		assertEquals(0, page());
		assertTrue(tab(0).isChecked());

		// The third page has no tab: given as the position, the pager alone shows it.
		phone.top().startActivity(new Intent(app(), TeacherAssistantActivity.class).putExtra("currentPosition", 2));
		// The wait lets the new activity start and apply its position extra before the page is
		// read.
		phone.waitFor(500);
		assertEquals(2, page());
		assertEquals(2, ((RadioGroup) phone.findById("tabGroup")).getChildCount());
	}

	@Test
	public void aCentresWeeklyPlansGoByMonthAndWeekAndAPlanOpensItsParts() {
		login("teacher1");
		phone.tap("ll_teacher_assistant");
		assertEquals("教学计划", tab(0).getText().toString());
		// March 2025 spans six weeks; the sixth holds Sunday the 30th and Monday the 31st.
		pickMonth(2025, 2);
		assertEquals("2025年03月", text("month"));
		assertEquals(6, weeksOffered());
		phone.tap("spinner");
		phone.tap("第六周");
		// Within the sixth week, the first day column shows that week's Monday as MM/dd with its
		// weekday name; week_2 must be gone because the month has no later day in that week.
		assertEquals("03/31", ((TextView) phone.findById("week_1").findViewWithTag("Text_Tag_02")).getText().toString());
		assertEquals("周一", ((TextView) phone.findById("week_1").findViewWithTag("Text_Tag_03")).getText().toString());
		assertEquals(View.GONE, phone.findById("headerImage").findViewById(R.id.week_2).getVisibility());
		// Two plan rows are expected that week, and the list heading joins the class name with the
		// first server plan's content.
		assertEquals(2, rows(R.id.planList));
		Map<String, Object> plan = entry("plans", 0);
		assertEquals("亲子小一班 - " + plan.get("content"), text("program_content"));

		phone.tap("亲子音乐《小手拍拍》");
		assertTrue(phone.top() instanceof TeachingProgramDetialActivity);
		assertEquals("班级：亲子小一班", text("className"));
		assertEquals("09:00 - 09:45", text("classTime"));
		ViewGroup contents = (ViewGroup) phone.findById("upperContainer");
		// The upper container is expected to hold two content views, the first matching the plan's
		// first contents line; notes appear in the lower container.
		assertEquals(2, contents.getChildCount());
		assertEquals(((List<?>) plan.get("contents")).get(0), ((TextView) contents.getChildAt(0)).getText().toString());
		assertEquals(((List<?>) plan.get("notes")).get(0),
				((TextView) ((ViewGroup) phone.findById("lowerContainer")).getChildAt(0)).getText().toString());
		assertEquals("课后延伸：" + plan.get("extension"), text("extend"));
	}

	@Test
	public void theWeekSpinnerOffersTheMonthsWeeksAndAnEmptyWeekClearsTheRows() {
		login("teacher1");
		phone.tap("ll_teacher_assistant");
		// pickMonth counts months from 0, so 1 is February; its week count depends on the weekday
		// the month starts on, giving four in one year and five in the other.
		pickMonth(2026, 1);
		assertEquals(4, weeksOffered());
		pickMonth(2028, 1);
		assertEquals(5, weeksOffered());
		// January 2027 ends with a week of one Sunday, and there are no plans on Sundays.
		pickMonth(2027, 0);
		assertEquals(6, weeksOffered());
		assertEquals(1, rows(R.id.planList));
		phone.tap("spinner");
		phone.tap("第六周");
		// An empty week shows the footer, drops the day header and leaves no rows, so the previous
		// week's rows do not linger.
		assertEquals(View.VISIBLE, phone.findById("footer").getVisibility());
		assertNull(phone.findById("headerImage"));
		assertEquals(0, rows(R.id.planList));
	}

	@Test
	public void aKindergartensCalendarListsTheMonthAndADayOpensItsActivities() {
		login("teacher2");
		phone.tap("ll_teacher_assistant");
		assertEquals("教学活动", tab(0).getText().toString());
		Calendar now = Calendar.getInstance();
		// Unlike the plan screen's two-digit month, this title uses the month number without
		// padding.
		assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text("monthTitle"));
		// Counts the current month's Monday-to-Friday days, since one calendar row is expected per
		// weekday; a 30-day month starting on a Monday gives 22.
		int weekdays = 0;
		for (int day = 1; day <= now.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
			now.set(Calendar.DAY_OF_MONTH, day);
			int weekday = now.get(Calendar.DAY_OF_WEEK);
			weekdays += weekday != Calendar.SATURDAY && weekday != Calendar.SUNDAY ? 1 : 0;
		}
		assertEquals(weekdays, rows(R.id.chatList));

		// Tapping the day number of the month's first Monday opens that day, which is compared
		// with day_plans entry 0.
		phone.tap(String.valueOf(firstDayOfMonth(Calendar.MONDAY)));
		assertTrue(phone.top() instanceof PreTeachingProgramDetialActivity);
		@SuppressWarnings("unchecked")
		Map<String, Map<String, Object>> monday = (Map<String, Map<String, Object>>) (Map<?, ?>) entry("day_plans", 0);
		assertEquals(monday.get("morning").get("activity"), text("morningactivity"));
		assertEquals(monday.get("morning").get("game"), text("morningactivityGame"));
		assertEquals(monday.get("afternoon").get("activity"), text("afternoonactivity"));
		assertEquals(monday.get("afternoon").get("game"), text("afternoonactivityGame"));
	}

	@Test
	public void aDayWithoutActivitiesAndAnEmptyGameShowNothingPlanned() {
		login("teacher2");
		phone.tap("ll_teacher_assistant");
		phone.tap(String.valueOf(firstDayOfMonth(Calendar.SUNDAY)));
		assertEquals("无", text("morningactivity"));
		assertEquals("无", text("afternoonactivityGame"));
		phone.back();
		// The first Friday has an afternoon activity but an empty game, and an empty game must
		// also show 无.
		phone.tap(String.valueOf(firstDayOfMonth(Calendar.FRIDAY)));
		assertEquals("阅读：绘本《猜猜我有多爱你》", text("afternoonactivity"));
		assertEquals("无", text("afternoonactivityGame"));
	}

	@Test
	public void theEncyclopediaPagesAndAnEntryShowsItsTextAndPicturesAndShares() {
		login("teacher1");
		phone.tap("教学百科");
		// The first load lists six entries, and a 查看更多 tap adds the next page of two.
		assertEquals(6, rows(R.id.listView1));
		phone.tap("查看更多");
		assertEquals(8, rows(R.id.listView1));
		// Past the last page the rows stay.
		phone.tap("查看更多");
		// The count must equal the size of the server's whole list, so the extra tap neither
		// duplicates nor drops rows.
		assertEquals(((List<?>) TestServer.data("baike")).size(), rows(R.id.listView1));

		Map<String, Object> entry = entry("baike", 0);
		phone.tap((String) entry.get("title"));
		assertTrue(phone.top() instanceof Baikeinfo);
		assertEquals(entry.get("title"), text("titleTextView"));
		assertEquals("育儿知识库", text("sourceTextView"));
		assertEquals("2026-11-20 09:30", text("timeTxtView"));
		// Each paragraph is expected to start with two ideographic spaces as its indent.
		assertNotNull(phone.find("　　洗手是预防传染病最简单有效的方法。幼儿园可以把七步洗手法编成儿歌，让孩子边唱边洗。"));
		// The wait gives the picture time to load before its drawable is checked.
		phone.waitFor(500);
		assertNotNull(((ImageView) phone.findById("img_zhishi")).getDrawable());

		phone.tap("分享");
		phone.tap("微信好友");
		phone.waitFor(300);
		assertEquals("分享成功", toast());
		assertTrue(phone.top() instanceof Baikeinfo);
	}

	@Test
	public void anAdvertAndAnAnnouncementOpenTheSamePage() {
		login("teacher1");
		// banner_image is the id BannerView gives every picture, and the banner starts on item 0,
		// so the tap opens the first advert.
		phone.tap("banner_image");
		assertTrue(phone.top() instanceof Baikeinfo);
		Map<String, Object> advert = entry("adverts", 0);
		assertEquals(advert.get("title"), text("titleTextView"));
		assertEquals(advert.get("source"), text("sourceTextView"));
		assertNotNull(phone.find("　　" + ((List<?>) advert.get("paragraphs")).get(0)));
		phone.back();

		// The pushed extra has type 5 and comefrom Z001, and opening it from the 资讯 list must show
		// the first zixun entry with its source and no loading view.
		phone.push("元旦放假通知", "关于元旦放假安排", "{\"imgurl\":\"\",\"comefrom\":\"Z001\",\"type\":\"5\"}", "5");
		phone.tap("资讯");
		phone.tap("元旦放假通知");
		assertEquals(entry("zixun", 0).get("title"), text("titleTextView"));
		assertEquals("区教育局", text("sourceTextView"));
		assertEquals(View.GONE, phone.top().findViewById(R.id.loadingView).getVisibility());
	}

	@Test
	public void anAnnouncementGoneFromTheServerShowsWhyAndStopsLoading() {
		login("teacher1");
		// comefrom Z009 names an item the server no longer has, so the detail request fails.
		phone.push("放假通知", "已撤回的通知", "{\"imgurl\":\"\",\"comefrom\":\"Z009\",\"type\":\"6\"}", "6");
		phone.tap("资讯");
		phone.tap("放假通知");
		// The failure must show the reason as a toast, hide the loading view and leave the title
		// empty.
		assertEquals("内容不存在或已删除", toast());
		assertEquals(View.GONE, phone.top().findViewById(R.id.loadingView).getVisibility());
		assertEquals("", ((TextView) phone.top().findViewById(R.id.titleTextView)).getText().toString());
	}

	@Test
	public void theThirdPageShowsAndItsRowsOpenTheChat() {
		login("teacher1");
		phone.tap("教学百科");
		// A left swipe from page 1 reaches page 2, which has no tab of its own, so tab 1 stays
		// checked.
		phone.swipe("left");
		assertEquals(2, page());
		assertTrue(tab(1).isChecked());
		phone.tap("私信");
		phone.tap("私信内容");
		assertTrue(phone.top() instanceof IMMessageActivity);
	}

	@Test
	public void anAssistantPushShowsTheBadgeUntilTheEncyclopediaShows() {
		login("teacher1");
		phone.tap("ll_teacher_assistant");
		// Index 2 of the compound drawables is the right-hand one, where the badge is expected.
		assertNull(tab(1).getCompoundDrawables()[2]);
		phone.push("教学百科", "新文章：七步洗手法", "{\"imgurl\":\"\",\"comefrom\":\"K001\",\"type\":\"10\"}", "10");
		// The type-10 push badges the encyclopedia tab and is stored as one message of type 10.
		assertNotNull(tab(1).getCompoundDrawables()[2]);
		assertEquals(1, DbMessageDao.getInstance(app()).getMessagesByType("10").size());
		// Swiping on to the encyclopedia page must clear the badge and delete the stored type-10
		// messages.
		phone.swipe("left");
		assertNull(tab(1).getCompoundDrawables()[2]);
		assertEquals(0, DbMessageDao.getInstance(app()).getMessagesByType("10").size());
	}
}
