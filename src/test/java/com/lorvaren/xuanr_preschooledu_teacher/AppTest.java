package com.lorvaren.xuanr_preschooledu_teacher;

import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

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

	/** A toast's looper that never quits would hold the request's thread in its listener. */
	@After
	public void noRequestThreadStaysInItsListener() throws InterruptedException {
		List<String> waiting = new ArrayList<>();
		for (int tries = 0; tries < 40; tries++) {
			waiting.clear();
			for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
				for (StackTraceElement frame : stack) {
					if (frame.getMethodName().equals("requestListener")) {
						waiting.add(frame.getClassName());
						break;
					}
				}
			}
			if (waiting.isEmpty()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("request threads left in their listeners: " + waiting);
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

	/** The text of the visible view with this id name. */
	protected String text(String idName) {
		return ((TextView) phone.findById(idName)).getText().toString();
	}

	/** The text of the view with this id in a row. */
	protected static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Rows of the list with this id, its header and footer left out. */
	protected int rows(int id) {
		return rows((ListView) phone.top().findViewById(id));
	}

	protected static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The first row of the list with this id name. */
	protected View firstRow(String listIdName) {
		ListView list = (ListView) phone.findById(listIdName);
		return list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}

	/** The list row that shows this text. */
	protected View row(String text) {
		View view = phone.find(text);
		while (!(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		return view;
	}

	/** The home screen's unread count on the tab of this slot, or "" while it is hidden. */
	protected String badge(int slot) {
		TextView count = (TextView) phone.findById("fragment_indicator").findViewWithTag("num_tag_" + slot);
		return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
	}

	/** A picture of one colour in the app's cache: PNG for a ".png" name, else JPEG, as a camera leaves it. */
	protected File picture(String name, int colour) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(colour);
		File file = new File(app().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	protected static byte[] download(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}
}
