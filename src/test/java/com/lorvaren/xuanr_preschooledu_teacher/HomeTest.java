/*
 * Covers the home screen and push handling: the banner's ads and activities, the draggable
 * function list and its saved order, and how pushes are stored, notified and shown as badges and
 * dots. It also covers reading messages, the double back to exit, notification settings, dropped
 * pushes and an expired session. Pushes go through phone.push with a title, content, a JSON extras
 * string and a type. The helpers build that extras string, read stored messages from DbMessageDao
 * by type, and fetch the notification posted under id 1 from Robolectric's NotificationManager
 * shadow.
 */
package com.lorvaren.xuanr_preschooledu_teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.centerdynamic.CentreActionDetailActivity;
import com.lorvaren.xuanr_preschooledu_teacher.centerdynamic.CentreNoticeDetailActivity;
import com.lorvaren.xuanr_preschooledu_teacher.classmanagement.ClassManage3;
import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.entities.PushMessage;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.teacherassistant.Baikeinfo;

import java.io.File;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowPendingIntent;

public class HomeTest extends AppTest {

	private List<String> rowTitles() {
		ListView list = (ListView) phone.findById("home_drag_list_view");
		// Only the rows the ListView has laid out are read, so the titles cover the visible rows.
		String[] titles = new String[list.getChildCount()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = ((TextView) list.getChildAt(i).findViewById(R.id.item_title)).getText().toString();
		}
		return Arrays.asList(titles);
	}

	private static String extras(String type, String comefrom) {
		// The extras carry an empty imgurl; comefrom and type go in unescaped, so they must not
		// contain quotes.
		return "{\"imgurl\":\"\",\"comefrom\":\"" + comefrom + "\",\"type\":\"" + type + "\"}";
	}

	private List<?> stored(String type) {
		return DbMessageDao.getInstance(app()).getMessagesByType(type);
	}

	private Notification notification() {
		// Returns the latest notification the app posted under id 1, so each check sees the most
		// recent push.
		return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
	}

	@Test
	public void theBannerShowsTheServersAdsAndActivitiesMovesOnAndOpensEachKind() {
		login("teacher1");
		ViewPager pager = (ViewPager) phone.findById("banner_pager");
		// Five pages come from the server's ads and activities. The banner advances on a timer, so
		// after 5.5 s the second title shows; tapping an ad opens the article screen with type AD.
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals("寒假亲子阅读季：每天陪宝宝读一本书", text("banner_title"));
		phone.waitFor(5500);
		assertEquals("冬季儿童护理小课堂开课啦", text("banner_title"));
		phone.tap("banner_image");
		assertTrue(phone.top() instanceof Baikeinfo);
		assertEquals("AD002", phone.top().getIntent().getStringExtra("baikeid"));
		assertEquals("AD", phone.top().getIntent().getStringExtra("type"));
		phone.back();

		// Ten seconds later the pager is on page 3, an activity that opens its detail screen with
		// its id.
		phone.waitFor(10000);
		assertEquals(3, pager.getCurrentItem());
		assertEquals("元旦亲子游园会", text("banner_title"));
		phone.tap("banner_image");
		assertTrue(phone.top() instanceof CentreActionDetailActivity);
		assertEquals("1006", phone.top().getIntent().getStringExtra("detailId"));
	}

	@Test
	public void aDraggedFunctionKeepsItsPlaceForTheNextStartAndOpensItsScreen() {
		login("teacher1");
		// The saved array lists each row's original position in the new order, so [4, 0, 1, 2, 3,
		// 5] means the leave row, at 4 before, now comes first.
		phone.drag("请假审批", "中心活动");
		assertEquals(Arrays.asList("请假审批", "中心活动", "中心公告", "班级花名册", "课程签到", "学生家生活"),
				rowTitles().subList(0, 6));
		assertEquals(Arrays.asList(4, 0, 1, 2, 3, 5), AccessTokenKeeper.readHomeArray(app()).subList(0, 6));

		// A fresh start reads the saved order, and the moved row still opens the class screen at
		// position 2, its leave page.
		phone.start();
		phone.waitFor(1500);
		assertEquals("请假审批", rowTitles().get(0));
		phone.tap("请假审批");
		assertTrue(phone.top() instanceof ClassManage3);
		assertEquals(2, phone.top().getIntent().getIntExtra("currentPosition", -1));
	}

	@Test
	public void aPushIsStoredUnreadNotifiedAndMarksItsTabOrRow() {
		login("teacher1");
		phone.push("请假申请", "张子轩的妈妈为孩子请了病假", extras("12", "C001"), "12");
		// A stored push starts unread, state 0, and keeps its content and the comefrom from its
		// extras.
		PushMessage leave = (PushMessage) stored("12").get(0);
		assertEquals("0", leave.state);
		assertEquals("张子轩的妈妈为孩子请了病假", leave.content);
		assertEquals("C001", leave.comefrom);
		assertNotNull(notification().vibrate);
		// Tapping the notification opens MainActivity through an immutable PendingIntent.
		ShadowPendingIntent open = shadowOf(notification().contentIntent);
		assertEquals(MainActivity.class.getName(), open.getSavedIntent().getComponent().getClassName());
		assertTrue(open.isImmutable());
		// Type 12 lights the class-management dot and the leave row's badge, but not the centre
		// dot or other rows.
		assertEquals(View.VISIBLE, phone.findById("class_management_dot").getVisibility());
		assertEquals(View.GONE, phone.top().findViewById(R.id.center_dynamic_dot).getVisibility());
		assertEquals(View.VISIBLE, row("请假审批").findViewById(R.id.item_badge_img).getVisibility());
		assertEquals(View.GONE, row("课程签到").findViewById(R.id.item_badge_img).getVisibility());

		phone.push("家长会通知", "本周五下午三点召开家长会", extras("0", "中心多功能厅"), "0");
		phone.push("张子轩妈妈", "谢谢老师的照顾", extras("9", "C001"), "9");
		phone.push("元旦放假安排", "区教育局通知", extras("5", "Z001"), "5");
		// Badge 1 counts types 0 and 1, badge 2 type 9 and badge 3 type 5, one push each here.
		assertEquals("1", badge(1));
		assertEquals("1", badge(2));
		assertEquals("1", badge(3));
	}

	@Test
	public void aReadMessageOpensItsDetailAndDropsOutOfTheBadge() {
		login("teacher1");
		phone.push("家长会通知", "本周五下午三点召开家长会", extras("0", "中心多功能厅"), "0");
		phone.push("元旦放假通知", "元旦假期为1月1日至1月3日", extras("1", "3003"), "1");
		assertEquals("2", badge(1));
		phone.tap("消息");
		ListView list = (ListView) phone.findById("messageListView");
		// Header and footer views are subtracted so the count covers only the two messages.
		assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

		phone.tap("家长会通知");
		assertTrue(phone.top() instanceof MessageDetails);
		assertEquals("家长会通知", text("tv_title"));
		// The detail time is the datetime stored with the message.
		assertEquals(((PushMessage) stored("0").get(0)).datetime, text("tv_time"));
		assertEquals("中心多功能厅", text("tv_address"));
		assertNotNull(phone.find("本周五下午三点召开家长会"));
		phone.back();
		// Reading sets the state to 1, lowers the badge by one and hides the row's unread icon.
		assertEquals("1", ((PushMessage) stored("0").get(0)).state);
		assertEquals("1", badge(1));
		assertEquals(View.GONE, row("家长会通知").findViewById(R.id.item_icon).getVisibility());

		phone.tap("元旦放假通知");
		// Type 1 opens the notice detail with comefrom as its id; once both messages are read, the
		// badge text is empty rather than 0.
		assertTrue(phone.top() instanceof CentreNoticeDetailActivity);
		assertEquals("3003", phone.top().getIntent().getStringExtra("id"));
		assertEquals("元旦放假通知", text("notice_title"));
		phone.back();
		assertEquals("", badge(1));
	}

	@Test
	public void anOpenedAnnouncementShowsItsArticleAndIsRead() {
		login("teacher1");
		phone.push("元旦放假安排", "区教育局发布元旦放假通知", extras("5", "Z001"), "5");
		assertEquals("1", badge(3));
		phone.tap("资讯");
		phone.tap("元旦放假安排");
		assertTrue(phone.top() instanceof Baikeinfo);
		// Type 5 opens the article screen with type zixun, and reading it clears badge 3.
		assertEquals("zixun", phone.top().getIntent().getStringExtra("type"));
		assertEquals("关于2027年元旦放假安排的通知", text("titleTextView"));
		phone.back();
		assertEquals("1", ((PushMessage) stored("5").get(0)).state);
		assertEquals("", badge(3));
		assertEquals(View.GONE, row("元旦放假安排").findViewById(R.id.item_icon).getVisibility());
	}

	@Test
	public void backShowsTheHintAndASecondBackWithinTwoSecondsLeaves() throws InterruptedException {
		login("teacher1");
		final int[] exitStatus = { -1 };
		SecurityManager before = System.getSecurityManager();
		// This manager allows everything but exits. It records the status and throws, so the app's
		// System.exit surfaces here instead of ending the test JVM, and finally restores the
		// previous manager.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				exitStatus[0] = status;
				throw new SecurityException("exit " + status);
			}
		});
		try {
			phone.back();
			assertEquals("再按一次退出程序", toast());
			// the app times the presses by the wall clock
			Thread.sleep(2100);
			// More than two seconds have passed, so this press counts as a first press again and
			// only repeats the hint.
			phone.back();
			assertEquals("再按一次退出程序", toast());
			assertTrue(phone.top() instanceof HomeActivity);
			try {
				// This press comes within two seconds, so the app calls System.exit(0), which the
				// manager turns into the exception caught below, and the activity is left
				// finishing.
				phone.back();
				fail("the app did not ask to exit");
			} catch (SecurityException expected) {
				assertEquals(0, exitStatus[0]);
			}
			assertTrue(phone.top().isFinishing());
		} finally {
			System.setSecurityManager(before);
		}
	}

	@Test
	public void theSettingsDecideVibrationSoundAndWhetherANotificationShows() throws Exception {
		login("teacher1");
		phone.tap("我的");
		phone.tap("home_setting");
		// With vibration off and a sound file chosen, the next notification has no vibrate pattern
		// and uses that file's Uri.
		phone.tap("activity_setting_shake");
		phone.tap("activity_setting_ringtone_layout");
		File sound = File.createTempFile("ding", ".ogg");
		phone.answer(sound);
		phone.push("请假申请", "王浩然请假一天", extras("12", "C001"), "12");
		assertNull(notification().vibrate);
		assertEquals(Uri.fromFile(sound), notification().sound);

		// Mute drops the sound. Do-not-disturb stops the notification, and cancelAll clears the
		// earlier ones first so a null proves none was posted; all three pushes are still stored.
		phone.tap("activity_setting_mute");
		phone.push("请假申请", "李欣怡请假半天", extras("12", "C001"), "12");
		assertNull(notification().sound);

		phone.tap("activity_setting_disturb");
		((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		phone.push("请假申请", "陈雨桐请假一天", extras("12", "C001"), "12");
		assertNull(notification());
		assertEquals(3, stored("12").size());
	}

	@Test
	public void aPushBeforeLoginOrWithoutJsonIsDroppedAndAMissingFieldStaysEmpty() {
		launch();
		// A push that arrives before login is not stored, even after the login succeeds.
		phone.push("家长会通知", "本周五下午三点召开家长会", extras("0", "中心多功能厅"), "0");
		phone.type("login_account_edit", "teacher1");
		phone.type("login_password_edit", "123456");
		phone.tap("login_login_btn");
		phone.waitFor(500);
		assertEquals(0, stored("0").size());

		// Extras without a type, or not JSON at all, store nothing under type 0. One of the two is
		// stored under an empty type, and neither counts on the badge.
		phone.push("家长会通知", "本周五下午三点召开家长会", "{\"imgurl\":\"\",\"comefrom\":\"中心多功能厅\"}", "0");
		phone.push("家长会通知", "本周五下午三点召开家长会", "not json", "0");
		assertEquals(0, stored("0").size());
		assertEquals(1, stored("").size());
		assertEquals("", badge(1));

		// A missing imgurl is stored as an empty string, and the message counts on the badge.
		phone.push("家长会通知", "本周五下午三点召开家长会", "{\"comefrom\":\"中心多功能厅\",\"type\":\"0\"}", "0");
		assertEquals("", ((PushMessage) stored("0").get(0)).imgurl);
		assertEquals("1", badge(1));
	}

	@Test
	public void aKindergartenTeacherSeesTheAdsAndHerOwnUnitsOpenActivity() {
		login("teacher2");
		// The kindergarten account gets its own section label and four banner pages, and after
		// 15.5 s the banner shows a later page.
		assertEquals("园所动态", text("tv_centerstate"));
		ViewPager pager = (ViewPager) phone.findById("banner_pager");
		assertEquals(4, pager.getAdapter().getCount());
		phone.waitFor(15500);
		assertEquals("大班毕业照拍摄", text("banner_title"));
	}

	@Test
	public void anExpiredSessionShowsTheServersTextAndAnEmptyBanner() throws Exception {
		login("teacher1");
		// Starting the server again before the app restarts is expected to leave the saved session
		// expired, so the banner loads empty and shows the server's message.
		TestServer.start();
		phone.start();
		phone.waitFor(1500);
		assertEquals(0, ((ViewPager) phone.findById("banner_pager")).getAdapter().getCount());
		assertEquals("登录已过期，请重新登录", toast());
		assertEquals("", text("banner_title"));
	}
}
