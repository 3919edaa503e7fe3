/*
 * Drives the teacher app's mine tab through a simulated phone and checks both what the screens
 * show and what reached the test school server: profile edits, avatar upload, password change,
 * settings, pushes, feedback, my notes and logout. Each test starts with mine(), which logs in as
 * teacher1, then taps views by id name or visible text. It reads results back from the server's
 * records through TestServer.data, and from the app's preferences and session through
 * AccessTokenKeeper. Expected values such as 12 red flowers, password 123456 and one stored
 * suggestion assume that teacher1's record and the suggestions list are as seeded when the test
 * begins.
 */
package com.lorvaren.xuanr_preschooledu_teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CompoundButton;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.usercenter.Changepassword;
import com.lorvaren.xuanr_preschooledu_teacher.usercenter.LoginActivity;
import com.lorvaren.xuanr_preschooledu_teacher.usercenter.PersonalProfileActivity;

import java.io.File;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import phone.Phone;

public class UserTest extends AppTest {

	/** Logs in as teacher1 and opens the mine tab. */
	private void mine() {
		// Every test that starts here runs as teacher1, the account whose server record teacher1()
		// reads back.
		login("teacher1");
		phone.tap("我的");
	}

	/** Logs in again from the login screen, as after a logout. */
	private void loginAgain() {
		// Clears the stored session first, so that the app no longer counts as logged in when
		// login runs again.
		AccessTokenKeeper.clear(app());
		login("teacher1");
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> teacher1() {
		// The teachers data is a map keyed by account, so this returns teacher1's server record
		// with every update the app has sent since the server started.
		return (Map<String, Object>) TestServer.<Map<String, Object>>data("teachers").get("teacher1");
	}

	private static int centre(Bitmap bitmap) {
		// Samples one pixel at the middle, which a centred crop or a scale-down keeps, so colour
		// checks do not depend on the size the image ends at.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	private int centreOf(String imageIdName) {
		// Assumes the view holds a BitmapDrawable; any other drawable fails the cast with
		// ClassCastException.
		return centre(((BitmapDrawable) ((ImageView) phone.findById(imageIdName)).getDrawable()).getBitmap());
	}

	private static String alias() throws Exception {
		// The JPush stub keeps the alias that setAliasAndTags was last given in a static field
		// with no getter, so it is read by reflection.
		java.lang.reflect.Field alias = JPushInterface.class.getDeclaredField("alias");
		// The field is package-private in cn.jpush.android.api, so access must be turned on to
		// read it from this package.
		alias.setAccessible(true);
		return (String) alias.get(null);
	}

	@Test
	public void mineTabShowsTheTeacherWithHerRedFlowersAndCoins() {
		mine();
		// The header shows the nickname and the signature, and name_tv shows the full name.
		assertEquals("李老师", text("hoem_header1_tv"));
		assertEquals("每天陪孩子们快乐成长", text("home_name_tv"));
		assertEquals("李晓梅", text("name_tv"));

		phone.tap("home_redflower");
		assertEquals("当前红花数：12", text("coindialog_coins1_tv"));
		assertEquals("累计金币：36", text("coindialog_coins2_tv"));
		// Closes the red-flower dialog, so the next lookup of coindialog_coins1_tv reads the coin
		// dialog and not the first one.
		phone.back();
		phone.tap("home_account_coin");
		assertEquals("当前剩余童币：128", text("coindialog_coins1_tv"));
	}

	@Test
	public void nickNameAndSignatureReachTheMineTabAndTheNextLogin() {
		mine();
		phone.tap("home_userinfo");
		phone.tap("activity_myprofile_nickname_layout");
		// The edit box opens holding the current nickname.
		assertEquals("李老师", text("activity_common_confirm_cdinput"));
		phone.type("activity_common_confirm_cdinput", "小李老师");
		phone.tap("activity_common_confirm_confirm");
		assertEquals("昵称修改成功", toast());
		phone.tap("activity_myprofile_signupname_layout");
		phone.type("activity_common_confirm_cdinput", "和孩子们一起长大");
		phone.tap("activity_common_confirm_confirm");
		assertEquals("签名修改成功", toast());
		assertEquals("小李老师", text("activity_myprofile_nickName"));
		assertEquals("和孩子们一起长大", text("activity_myprofile_signupname_text"));
		// The server must have kept both edits, not just the screen.
		assertEquals("小李老师", teacher1().get("nick_name"));
		assertEquals("和孩子们一起长大", teacher1().get("signup_name"));

		// Back on the mine tab, the header must show the edits without a new login.
		phone.back();
		assertEquals("小李老师", text("hoem_header1_tv"));
		assertEquals("和孩子们一起长大", text("home_name_tv"));

		// A fresh login loads the profile again, so the edits must come back from the server.
		loginAgain();
		phone.tap("我的");
		assertEquals("小李老师", text("hoem_header1_tv"));
		assertEquals("和孩子们一起长大", text("home_name_tv"));
	}

	@Test
	public void aPhotoFromTheCameraIsUploadedStoredAndShown() throws Exception {
		File photo = picture("photo.png", Color.BLUE);
		mine();
		phone.tap("home_userinfo");
		phone.tap("activity_myprofile_avatar_layout");
		phone.tap("拍照");
		// The camera and then the crop are separate requests, and each is answered with the same
		// file.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, phone.waitingFor().getAction());
		phone.answer(photo);
		assertEquals(Phone.CROP, phone.waitingFor().getAction());
		phone.answer(photo);
		assertEquals("头像修改成功", toast());
		assertEquals(Color.BLUE, centreOf("activity_myprofile_avatar"));

		String url = (String) teacher1().get("headpicture");
		// The stored avatar is named after the account, so every upload by teacher1 lands at
		// files/teacher1.png.
		assertTrue(url, url.endsWith("/files/teacher1.png"));
		byte[] bytes = download(url);
		Bitmap stored = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		// The uploaded image is expected to be 320 pixels wide.
		assertEquals(320, stored.getWidth());
		assertEquals(Color.BLUE, centre(stored));

		phone.back();
		assertEquals(Color.BLUE, centreOf("home_header_iv"));
		loginAgain();
		phone.tap("我的");
		// The header image is loaded after the tab opens, so the test waits before sampling it.
		phone.waitFor(500);
		assertEquals(Color.BLUE, centreOf("home_header_iv"));
	}

	@Test
	public void aChangedPasswordReplacesTheOldOneAtLogin() {
		mine();
		phone.tap("home_userinfo");
		phone.tap("activity_myprofile_password_layout");
		phone.type("changepassword_oldpwd_edit", "123456");
		phone.type("changepassword_neopwd_edit", "654321");
		phone.type("changepassword_confirm_edit", "654321");
		phone.tap("changepassword_confirm_btn");
		assertEquals("密码修改成功", toast());
		assertTrue(phone.top() instanceof PersonalProfileActivity);
		// The server keeps the password as typed, so it can be compared directly with the new
		// value.
		assertEquals("654321", teacher1().get("password"));

		AccessTokenKeeper.clear(app());
		login("teacher1");
		// Logging in with the usual password must now fail and leave the login screen on top.
		assertEquals("账号或密码错误", toast());
		assertTrue(phone.top() instanceof LoginActivity);
		// Only the password is retyped; the account field keeps what login entered.
		phone.type("login_password_edit", "654321");
		phone.tap("login_login_btn");
		phone.waitFor(500);
		assertTrue(phone.top() instanceof HomeActivity);
	}

	@Test
	public void settingsKeepTheSwitchesAndTheNotificationRingtone() throws Exception {
		// The ringtone is a picture file named ring.ogg, because the app only shows the file name
		// and stores the file URI.
		File ring = picture("ring.ogg", Color.WHITE);
		mine();
		phone.tap("home_setting");
		// No ringtone has been chosen yet, which is shown as 无.
		assertEquals("无", text("activity_setting_ringtone_name"));
		phone.tap("activity_setting_disturb");
		phone.tap("activity_setting_mute");
		phone.tap("activity_setting_shake");
		assertFalse(((CompoundButton) phone.findById("activity_setting_sound")).isChecked());
		SharedPreferences setting = app().getSharedPreferences("setting", Context.MODE_PRIVATE);
		// Each getBoolean default is the opposite of the expected value, so a missing key fails
		// the check instead of passing.
		assertTrue(setting.getBoolean("disturbboolean", false));
		assertTrue(setting.getBoolean("soundboolean", false));
		assertFalse(setting.getBoolean("shakeboolean", true));

		phone.tap("activity_setting_ringtone_name");
		Intent picker = phone.waitingFor();
		// The picker must ask for notification sounds; with 0 as the default, a missing extra
		// fails, since TYPE_NOTIFICATION is 2.
		assertEquals(RingtoneManager.TYPE_NOTIFICATION, picker.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, 0));
		phone.answer(ring);
		assertEquals("ring.ogg", text("activity_setting_ringtone_name"));
		assertEquals(Uri.fromFile(ring).toString(), setting.getString("uri", ""));

		// Leaving settings and opening them again checks that the switches are restored from the
		// stored preferences.
		phone.back();
		phone.tap("home_setting");
		assertTrue(((CompoundButton) phone.findById("activity_setting_disturb")).isChecked());
		assertTrue(((CompoundButton) phone.findById("activity_setting_mute")).isChecked());
		assertFalse(((CompoundButton) phone.findById("activity_setting_shake")).isChecked());
		assertEquals("ring.ogg", text("activity_setting_ringtone_name"));

		// With do-not-disturb and mute off again, a push sounds the kept ringtone and, the vibrate switch
		// being off, does not vibrate.
		phone.tap("activity_setting_disturb");
		phone.tap("activity_setting_mute");
		phone.push("通知", "明天上午开家长会", "{\"imgurl\":\"\",\"comefrom\":\"园长\",\"type\":\"0\"}", "0");
		NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(notifications).getAllNotifications();
		// The newest notification is the one this push raised; a null vibrate means no pattern was
		// set.
		assertEquals(Uri.fromFile(ring), shown.get(shown.size() - 1).sound);
		assertNull(shown.get(shown.size() - 1).vibrate);
	}

	@Test
	public void feedbackIsStoredAndTheFieldCleared() {
		mine();
		phone.tap("home_about");
		assertNotNull(phone.find("有任何意见或建议"));
		phone.tap("意见反馈");
		phone.waitFor(500);
		phone.type("feedback_input_edit", "希望能增加家长会的签到功能。");
		phone.tap("feedback_submit_btn");
		assertEquals("感谢您的宝贵意见！", toast());
		// A successful send empties the field.
		assertEquals("", text("feedback_input_edit"));
		// The seed holds one suggestion, so after this send there are two and the new one is last.
		List<Map<String, Object>> suggestions = TestServer.data("suggestions");
		Map<String, Object> sent = suggestions.get(suggestions.size() - 1);
		assertEquals(2, suggestions.size());
		assertEquals("teacher1", sent.get("account"));
		assertEquals("希望能增加家长会的签到功能。", sent.get("text"));
		// The unit and class ids are sent along with the account, though none of them is typed in.
		assertEquals("U001", sent.get("unit_id"));
		assertEquals("C001", sent.get("class_id"));
	}

	@Test
	public void myNotesShowsItsTwoTabs() {
		mine();
		phone.tap("home_mynote");
		assertEquals("我的发布", text("tab1_text"));
		assertEquals("我的帖子", text("tab2_text"));
		ListView posts = (ListView) phone.findById("post_list_listview");
		// The list sits in a HeaderViewListAdapter, so the count is taken from the wrapped adapter
		// to leave out header and footer rows.
		assertEquals(3, ((HeaderViewListAdapter) posts.getAdapter()).getWrappedAdapter().getCount());
		phone.tap("tab2_text");
		// Waits for the second tab to load its list before looking it up.
		phone.waitFor(500);
		ListView threads = (ListView) phone.findById("fragment_my_thread_listview");
		assertNotNull(threads);
		assertEquals(3, ((HeaderViewListAdapter) threads.getAdapter()).getWrappedAdapter().getCount());
	}

	@Test
	public void logoutClearsTheSessionResetsThePushAliasAndEndsTheApp() throws Exception {
		mine();
		// After login, the app gave the JPush stub the account as its alias.
		assertEquals("teacher1", alias());
		phone.tap("home_setting");
		phone.tap("activity_setting_logOut");
		// Filled by the security manager below; the variable is final so that the anonymous class
		// can add to it.
		final List<Integer> exits = new ArrayList<Integer>();
		SecurityManager before = System.getSecurityManager();
		// Only for this test: System.exit is refused (and noted) instead of ending the JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkPermission(Permission permission, Object context) {
			}

			@Override
			public void checkExit(int status) {
				// The status is noted first, then throwing stops System.exit from ending the test
				// JVM.
				exits.add(status);
				throw new SecurityException("System.exit(" + status + ")");
			}
		});
		try {
			phone.tap("activity_common_confirm_confirm");
		} catch (SecurityException e) {
			// the exit that was asked for
		} finally {
			// Restores the earlier manager even if the tap throws something else, so later tests
			// get normal exit handling again.
			System.setSecurityManager(before);
		}
		// Exactly one exit was asked for, with status 0.
		assertEquals(Arrays.asList(0), exits);
		// Logout reset the alias to empty, so pushes are no longer addressed to teacher1.
		assertEquals("", alias());
		assertEquals("", AccessTokenKeeper.readAccessToken(app()).get("SESSION"));

		// Starting the app again without a session opens the login screen.
		launch();
		assertTrue(phone.top() instanceof LoginActivity);
	}

	@Test
	public void passwordNeedsEveryFieldAMatchingConfirmationAndTheRightOldPassword() {
		mine();
		phone.tap("home_userinfo");
		phone.tap("activity_myprofile_password_layout");
		phone.type("changepassword_oldpwd_edit", "123456");
		phone.type("changepassword_neopwd_edit", "654321");
		phone.tap("changepassword_confirm_btn");
		// An empty confirmation field is refused.
		assertEquals("请将信息输入完整！", toast());

		phone.type("changepassword_confirm_edit", "654320");
		phone.tap("changepassword_confirm_btn");
		assertEquals("两次密码输入不一致，请重新输入...", toast());
		// A mismatch clears both new-password fields but keeps the old password.
		assertEquals("123456", text("changepassword_oldpwd_edit"));
		assertEquals("", text("changepassword_neopwd_edit"));
		assertEquals("", text("changepassword_confirm_edit"));

		// phone.type replaces the field's text, since the next toast reports the wrong old
		// password 111111.
		phone.type("changepassword_oldpwd_edit", "111111");
		phone.type("changepassword_neopwd_edit", "654321");
		phone.type("changepassword_confirm_edit", "654321");
		phone.tap("changepassword_confirm_btn");
		assertEquals("原密码错误", toast());
		assertTrue(phone.top() instanceof Changepassword);
		// The refused change leaves the stored password as seeded.
		assertEquals("123456", teacher1().get("password"));
	}

	@Test
	public void theGalleryEntryPicksAPictureAndACancelChangesNothing() throws Exception {
		File picked = picture("picked.png", Color.RED);
		mine();
		phone.tap("home_userinfo");
		phone.tap("activity_myprofile_avatar_layout");
		phone.tap("从相册选择");
		assertEquals(Intent.ACTION_PICK, phone.waitingFor().getAction());
		// Answering with null acts as a cancelled pick: nothing waits afterwards and the avatar
		// URL stays empty.
		phone.answer(null);
		assertNull(phone.waitingFor());
		assertEquals("", teacher1().get("headpicture"));

		phone.tap("activity_myprofile_avatar_layout");
		phone.tap("从相册选择");
		// The gallery pick and then the crop, each answered with the same file.
		phone.answer(picked);
		phone.answer(picked);
		assertEquals(Color.RED, centreOf("activity_myprofile_avatar"));
		assertTrue(((String) teacher1().get("headpicture")).endsWith("/files/teacher1.png"));
	}

	@Test
	public void feedbackNeedsTextAndASession() {
		mine();
		phone.tap("home_about");
		phone.tap("意见反馈");
		phone.waitFor(500);
		phone.tap("feedback_submit_btn");
		assertEquals("建议不能为空!", toast());
		// Only the seeded suggestion is stored, so the empty text never reached the server.
		assertEquals(1, TestServer.<List<?>>data("suggestions").size());

		// Without a session, submitting opens the login screen and nothing is stored.
		AccessTokenKeeper.clear(app());
		phone.type("feedback_input_edit", "希望能增加家长会的签到功能。");
		phone.tap("feedback_submit_btn");
		assertTrue(phone.top() instanceof LoginActivity);
		assertEquals(1, TestServer.<List<?>>data("suggestions").size());
	}

	@Test
	public void theMineTabHeaderOpensLoginOnlyWithoutASession() {
		mine();
		phone.tap("home_click_login");
		// With a session, tapping the header keeps the home screen on top.
		assertTrue(phone.top() instanceof HomeActivity);

		AccessTokenKeeper.clear(app());
		// The cleared session is followed by the login-action-name broadcast, and settle lets the
		// app process it before the next tap.
		app().sendBroadcast(new Intent("login-action-name"));
		phone.settle();
		phone.tap("home_click_login");
		assertTrue(phone.top() instanceof LoginActivity);
	}
}
