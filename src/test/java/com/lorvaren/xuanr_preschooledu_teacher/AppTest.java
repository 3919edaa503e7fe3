package com.lorvaren.xuanr_preschooledu_teacher;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import phone.Microphone;
import phone.Phone;
import phone.PhoneRunner;
import phone.PhoneSession;
import phone.Services;

/**
 * Base of the tests: the app on the phone, against a fresh school-server replacement. Tests drive
 * the app as a user would and check the screens and the server's data.
 */
@RunWith(PhoneRunner.class)
@Config(sdk = 35, qualifiers = PhoneSession.SCREEN, shadows = {Microphone.class, Services.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
	protected Phone phone;

	@Before
	public void startServer() throws Exception {
		TestServer.start();
		phone = new Phone(System.out);
	}

	/** The test's app process ends: its services too. */
	@After
	public void stopServices() {
		phone.stopServices();
	}

	protected Context app() {
		return RuntimeEnvironment.getApplication();
	}

	protected String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Starts the app as on any later launch (the guide was seen) and waits for the splash to route. */
	protected void launch() {
		app().getSharedPreferences(MainActivity.SETTING_INFOS_SJ, 0).edit()
				.putString(MainActivity.IS_NEWINSTALL_SJ, "InStallEd").commit();
		phone.start();
		phone.waitFor(1500);
	}

	/** Launches and logs in as the seed teacher; the home screen is on top afterwards. */
	protected void login(String account) {
		launch();
		phone.type("login_account_edit", account);
		phone.type("login_password_edit", "123456");
		phone.tap("login_login_btn");
		phone.waitFor(500);
	}
}
