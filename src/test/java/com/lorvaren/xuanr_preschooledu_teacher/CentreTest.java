/*
 * Tests the centre news screen, which has an activities tab and a notices tab. The tests cover
 * paging, read marks stored through DbMessageDao, the activity and notice detail screens, the
 * sign-up list, red dots raised by pushes, the titles a kindergarten teacher sees, and an activity
 * deleted on the server. Every test logs in first and opens the screen either from home or from a
 * push. The two helpers read the state the screen depends on: a tab button, and the stored read
 * state of a message key.
 */
package com.lorvaren.xuanr_preschooledu_teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.centerdynamic.CenterStateActivity;
import com.lorvaren.xuanr_preschooledu_teacher.centerdynamic.CentreActionBMInfoActivity;
import com.lorvaren.xuanr_preschooledu_teacher.centerdynamic.CentreActionDetailActivity;
import com.lorvaren.xuanr_preschooledu_teacher.centerdynamic.CentreNoticeDetailActivity;
import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;

import java.util.List;

import org.junit.Test;

public class CentreTest extends AppTest {

	/**
	 * Index 0 is the activities tab and index 1 the notices tab, as the tests below use them.
	 */
	private RadioButton tab(int index) {
		return (RadioButton) ((RadioGroup) phone.findById("rumor_pager_tab_group")).getChildAt(index);
	}

	/**
	 * The stored state of a message is "0" before it is opened and "1" after, as the assertions
	 * expect.
	 */
	private String readState(String key) {
		return DbMessageDao.getInstance(app()).getActivityMessages(key).state;
	}

	@Test
	public void activitiesArePagedAndAReadOneLosesItsUnreadMark() {
		login("teacher1");
		phone.tap("ll_centerstate");
		assertTrue(phone.top() instanceof CenterStateActivity);
		assertEquals("中心动态", text("tv_title"));
		assertTrue(tab(0).isChecked());
		// The first page holds 5 activities. Tapping the load-more text adds the one remaining
		// row, giving 6.
		assertEquals(5, rows(R.id.action_list_content));
		assertEquals("7", text("centre_notice_state"));
		phone.tap("查看更多");
		assertEquals(6, rows(R.id.action_list_content));
		// Merely listing an activity does not mark it read.
		assertEquals("0", readState("A1001"));

		phone.tap("元旦亲子游园会");
		assertTrue(phone.top() instanceof CentreActionDetailActivity);
		// Opening one activity marks only its own key read; its neighbour A1005 keeps "0".
		assertEquals("1", readState("A1006"));
		assertEquals("0", readState("A1005"));
		phone.back();
		// After returning, the opened row (the first in the list) hides its unread mark. A mark
		// with the same id elsewhere on the screen stays visible, because the other items remain
		// unread.
		assertEquals(View.GONE, firstRow("action_list_content").findViewById(R.id.centre_notice_unread).getVisibility());
		assertEquals(View.VISIBLE, phone.findById("centre_notice_unread").getVisibility());
	}

	@Test
	public void anActivitysDetailShowsItsTopPicturesAndPeople() {
		login("teacher1");
		phone.tap("ll_centerstate");
		phone.tap("冬日绘本共读会");
		assertEquals("冬日绘本共读会", text("task_title"));
		assertEquals("2人", text("task_bm_amount"));
		assertEquals("每组家庭围坐阅读角，老师领读绘本后进行雪花剪纸手工，作品将在走廊展出。", text("task_content_t"));
		// The detail shows two tags, then a middle part made of a text view followed by an image
		// view.
		assertEquals(2, ((ViewGroup) phone.findById("task_tag_layout")).getChildCount());
		ViewGroup middle = (ViewGroup) phone.findById("task_pic_part");
		assertEquals(2, middle.getChildCount());
		assertTrue(((TextView) middle.getChildAt(0)).getText().toString().contains("阅读角"));
		assertNotNull(((ImageView) middle.getChildAt(1)).getDrawable());
		assertEquals(View.VISIBLE, phone.findById("task_bottom_part").getVisibility());
		// The more button is what reveals the signed-up people.
		phone.tap("task_more_btn");
		assertEquals("陈雨桐", text("extra_name"));
	}

	@Test
	public void theSignUpInfoShowsEachSignUp() {
		login("teacher1");
		phone.tap("ll_centerstate");
		phone.tap("元旦亲子游园会");
		phone.tap("btn_bm_info");
		assertTrue(phone.top() instanceof CentreActionBMInfoActivity);
		assertEquals("元旦亲子游园会", text("task_name"));
		// The activity's own time is shown here; the next rows show the first sign-up's name, its
		// separate sign-up time and its head count.
		assertEquals("2026-12-14 09:30", text("task_date"));
		assertEquals(3, rows(R.id.meet_team_list));
		assertEquals("张子轩", text("centreaction_bminfo_title"));
		assertEquals("2026-12-14 10:12", text("centreaction_bminfo_date"));
		assertEquals("3人", text("centreaction_bminfo_count"));
		assertNotNull(phone.find("王浩然"));
	}

	@Test
	public void noticesOpenOnTheirTabFromHomeAndKeepTheirReadMarks() {
		login("teacher1");
		// The home entry for notices opens the screen on tab 1, with both the radio button and the
		// pager moved there.
		phone.tap("中心公告");
		assertTrue(tab(1).isChecked());
		assertEquals(1, ((ViewPager) phone.findById("rumor_pager")).getCurrentItem());
		phone.tap("元旦放假通知");
		assertTrue(phone.top() instanceof CentreNoticeDetailActivity);
		assertEquals("元旦放假通知", text("notice_title"));
		assertEquals("中心办公室", text("notice_about_name"));
		// The notice body is split into three child views, one of which holds the indented
		// paragraph checked next.
		assertEquals(3, ((ViewGroup) phone.findById("notice_content")).getChildCount());
		assertNotNull(phone.find("　　假期中请家长注意宝宝的饮食与作息，外出时做好保暖。"));
		assertEquals("1", readState("N3003"));
		assertEquals("0", readState("N3002"));
		phone.back();
		assertEquals(3, rows(R.id.centre_notice_xlistview));
		assertEquals(View.GONE, firstRow("centre_notice_xlistview").findViewById(R.id.item_dot).getVisibility());
	}

	@Test
	public void aPushShowsARedDotOnTheOtherTabUntilThatTabIsViewed() {
		login("teacher1");
		phone.tap("ll_centerstate");
		// A type "8" push arrives while the activities tab is showing. Index 2 of the compound
		// drawables is the right-hand one, where the dot is drawn.
		phone.push("中心公告", "元旦放假通知", "{\"imgurl\":\"\",\"comefrom\":\"\",\"type\":\"8\"}", "8");
		assertNotNull(tab(1).getCompoundDrawables()[2]);
		assertNull(tab(0).getCompoundDrawables()[2]);
		// Viewing the notices tab clears its dot and deletes the stored type "8" messages.
		phone.tap("中心公告");
		assertNull(tab(1).getCompoundDrawables()[2]);
		assertEquals(0, DbMessageDao.getInstance(app()).getMessagesByType("8").size());

		// A type "7" push arriving while notices are shown dots the activities tab instead. Its
		// message stays stored, because that tab has not been viewed.
		phone.push("中心活动", "元旦亲子游园会", "{\"imgurl\":\"\",\"comefrom\":\"\",\"type\":\"7\"}", "7");
		assertNotNull(tab(0).getCompoundDrawables()[2]);
		assertEquals(1, DbMessageDao.getInstance(app()).getMessagesByType("7").size());
	}

	@Test
	public void aKindergartenTeacherSeesOnlyItsOwnUnitUnderItsOwnTitles() {
		login("teacher2");
		phone.tap("ll_centerstate");
		// Teacher2 gets the kindergarten titles and sees only one activity of its own unit.
		assertEquals("园所动态", text("tv_title"));
		assertEquals("园所活动", tab(0).getText().toString());
		assertEquals(1, rows(R.id.action_list_content));
		assertEquals("大班毕业照拍摄", text("centre_notice_title"));
		// A page past the last keeps the rows shown.
		phone.tap("查看更多");
		assertEquals(1, rows(R.id.action_list_content));
		phone.tap("园所公告");
		assertEquals(1, rows(R.id.centre_notice_xlistview));
	}

	@Test
	public void anActivityGoneFromTheServerShowsWhyAndKeepsTheBottomHidden() {
		login("teacher1");
		phone.tap("ll_centerstate");
		// The first server activity is removed after the list has loaded, so the row the test then
		// taps is still on screen.
		List<Object> activities = TestServer.data("activities");
		activities.remove(0);
		phone.tap("元旦亲子游园会");
		assertEquals("活动不存在或已删除", toast());
		// The failed load leaves the title empty and the bottom part INVISIBLE rather than GONE.
		assertEquals("", ((TextView) phone.top().findViewById(R.id.task_title)).getText().toString());
		assertEquals(View.INVISIBLE, phone.top().findViewById(R.id.task_bottom_part).getVisibility());
	}
}
