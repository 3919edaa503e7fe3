/*
 * Checks how the app starts and logs in: the welcome toast and the one-time guide, refusal of
 * incomplete or wrong logins, what a successful login saves through AccessTokenKeeper, and that a
 * saved login sends later launches straight home.
 */
package com.lorvaren.xuanr_preschooledu_teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.usercenter.LoginActivity;

import java.util.Map;

import org.junit.Test;

public class StartAndLoginTest extends AppTest {

	@Test
	public void firstLaunchShowsTheGuideOnceThenLogin() {
		phone.start();
		assertEquals(app().getString(R.string.app_welcome), toast());
		phone.waitFor(1500);
		assertTrue(phone.top() instanceof IntroductoryActivity);
		// Four dots mean four guide pages; three left swipes reach the last one, which has the
		// start button.
		assertEquals(4, ((LinearLayout) phone.findById("ll_dot")).getChildCount());
		for (int i = 0; i < 3; i++) {
			phone.swipe("left");
		}
		phone.tap("立即体验");
		assertTrue(phone.top() instanceof LoginActivity);

		// The guide shows only once, so the second start goes straight to login.
		phone.start();
		phone.waitFor(1500);
		assertTrue(phone.top() instanceof LoginActivity);
	}

	@Test
	public void loginWithAnEmptyFieldIsRefused() {
		launch();
		phone.type("login_account_edit", "teacher1");
		phone.tap("login_login_btn");
		assertEquals("请将登录信息输入完整！", toast());
		// The button stays clickable after a refusal, so the user can try again.
		assertTrue(phone.findById("login_login_btn").isClickable());
	}

	@Test
	public void aWrongPasswordShowsTheServersText() {
		launch();
		phone.type("login_account_edit", "teacher1");
		phone.type("login_password_edit", "654321");
		phone.tap("login_login_btn");
		phone.waitFor(500);
		assertEquals("账号或密码错误", toast());
		// A wrong password clears the password field, and the toast repeats the server's text.
		assertEquals("", ((EditText) phone.findById("login_password_edit")).getText().toString());
		assertTrue(phone.findById("login_login_btn").isClickable());
		assertTrue(phone.top() instanceof LoginActivity);
	}

	@Test
	public void loginStoresTheSessionAndRemembersTheAccount() {
		launch();
		// With remember checked, the account and password are saved alongside the session token.
		phone.tap("login_remember_check");
		phone.type("login_account_edit", "teacher1");
		phone.type("login_password_edit", "123456");
		phone.tap("login_login_btn");
		phone.waitFor(500);
		assertTrue(phone.top() instanceof HomeActivity);
		Map token = AccessTokenKeeper.readAccessToken(app());
		assertFalse(((String) token.get("SESSION")).isEmpty());
		assertEquals("李老师", token.get("nick_name"));
		assertEquals("U001", token.get("unit_id"));
		assertEquals("teacher1", AccessTokenKeeper.readAccount(app()).get("USERID"));
		assertEquals("123456", AccessTokenKeeper.readAccount(app()).get("PASSWORD"));
	}

	@Test
	public void afterALoginTheNextLaunchGoesHome() {
		login("teacher1");
		phone.start();
		phone.waitFor(1500);
		assertTrue(phone.top() instanceof HomeActivity);
	}
}
