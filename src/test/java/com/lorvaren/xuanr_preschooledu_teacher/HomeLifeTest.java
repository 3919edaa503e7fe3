/*
 * Exercises the home-school interaction screens: a baby's home-life shares and their history,
 * replies that carry face pictures, adding and browsing school records with photos, parent
 * recommendations, and the push badges on the three tabs. Most tests enter through openClass,
 * which logs in, opens the interaction screen, optionally switches tab and opens the class before
 * a baby is tapped. Checks read the widgets, including image spans that draw face codes as
 * pictures, as well as the rows and files TestServer keeps.
 */
package com.lorvaren.xuanr_preschooledu_teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.enlargepicture.ImagePagerActivity;
import com.lorvaren.xuanr_preschooledu_teacher.homeinteractive.AddBabyRecordActivity;
import com.lorvaren.xuanr_preschooledu_teacher.homeinteractive.HistoryBabyRecordActivity;
import com.lorvaren.xuanr_preschooledu_teacher.homeinteractive.HistoryBabyRecordDetailActivity;
import com.lorvaren.xuanr_preschooledu_teacher.homeinteractive.HomeLifeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeLifeTest extends AppTest {
	/**
	 * A face code as stored in text: screens must draw it as a picture span, while a stored reply
	 * keeps it as literal text.
	 */
	private static final String FACE = "#[face/png/f_static_000.png]#";

	/** Rows of the list with this id on the page of the pager. */
	private int rows(int id, int page) {
		// Each pager page holds its own list, so the id is looked up inside the chosen page; page
		// 1 is the history tab.
		ViewPager pager = (ViewPager) phone.top().findViewById(R.id.home_life_viewPager);
		return rows((ListView) pager.getChildAt(page).findViewById(id));
	}

	private RadioButton tab(int index) {
		return (RadioButton) ((RadioGroup) phone.findById("betweentab_tabGroup")).getChildAt(index);
	}

	/** Taps a tab and lets the pager slide to its page. */
	private void tapTab(String title) {
		phone.tap(title);
		phone.waitFor(500);
	}

	/** From the home screen to the tab of 家校互动, the first class opened. */
	private void openClass(String tabTitle) {
		login("teacher1");
		phone.tap("ll_home_interactive");
		if (tabTitle != null) {
			tapTab(tabTitle);
		}
		phone.tap("亲子小一班");
	}

	/** Whether the text has a face picture over the face at this index. */
	private static boolean faceAt(CharSequence text, int index) {
		// Checks for a DynamicDrawableSpan over the one character at index; plain text that isn't
		// Spanned cannot carry a picture, so it counts as no face.
		return text instanceof Spanned && ((Spanned) text).getSpans(index, index + 1, DynamicDrawableSpan.class).length > 0;
	}

	/** On the add-record screen: takes a photo with the camera. */
	private void takePhoto() throws Exception {
		phone.tap("item_grida_image");
		phone.tap("拍照");
		phone.answer(picture("camera.jpg", Color.rgb(120, 180, 230)));
		// The wait lets the returned photo reach the add-record grid before the next step.
		phone.waitFor(500);
	}

	@Test
	public void aBabysHomeLifeShowsRecentAndPagedHistoryWithFacesAndPictures() throws Exception {
		openClass(null);
		phone.tap("张子轩");
		assertTrue(phone.top() instanceof HomeLifeActivity);
		// The recent tab lists two shares for the baby, and the first share's content must draw
		// its face code as a picture.
		assertEquals(2, rows(R.id.home_message_list_listview));
		assertEquals("2026年12月第3周-宝贝家生活", text("home_lable"));
		assertEquals("子轩妈妈", text("home_name"));
		CharSequence content = ((TextView) phone.findById("home_content")).getText();
		assertTrue(faceAt(content, content.toString().indexOf(FACE)));

		phone.tap("gridview_imageview");
		assertTrue(phone.top() instanceof ImagePagerActivity);
		// The image viewer receives the share's picture URLs, and decoding the first download
		// proves the server returns a real image.
		ArrayList<?> urls = (ArrayList<?>) phone.top().getIntent().getSerializableExtra("image_urls");
		assertEquals(2, urls.size());
		byte[] picture = download((String) urls.get(0));
		assertNotNull(BitmapFactory.decodeByteArray(picture, 0, picture.length));
		phone.back();

		tapTab("历史分享");
		assertNotNull(phone.find("2026年12月第1周-宝贝家生活"));
		// History sits on pager page 1 and starts with three rows.
		assertEquals(3, rows(R.id.home_message_list_listview, 1));
		// Pulled up past its end, the list loads the next page.
		phone.swipe("up");
		// The longer wait covers the delayed load of the next page.
		phone.waitFor(2500);
		assertEquals(4, rows(R.id.home_message_list_listview, 1));

		// Made again by the system (its process was reclaimed), the page shows the same baby.
		HomeLifeActivity again = Robolectric.buildActivity(HomeLifeActivity.class, phone.top().getIntent())
				.setup().recreate().get();
		phone.waitFor(1000);
		assertEquals(2, rows((ListView) again.findViewById(R.id.home_message_list_listview)));
	}

	@Test
	public void aReplyWithAFaceIsStoredAndShowsInTheHistory() {
		openClass(null);
		phone.tap("张子轩");
		phone.tap("子轩妈妈");
		phone.tap("face_btn");
		phone.type("comment", "子轩真能干");
		phone.tap("emotion_item_image");
		phone.tap("send_btn");
		assertEquals("回复成功", toast());
		// The answer is stored on the share with that date key, face code kept as text. The
		// replied share leaves the recent list, which drops from two rows to one and now shows the
		// other parent's share.
		assertEquals(FACE + "子轩真能干", TestServer.row("family_life", "date", "20261214193000").get("answer"));
		assertEquals(1, rows(R.id.home_message_list_listview));
		assertEquals("子轩爸爸", text("home_name"));

		phone.back();
		phone.tap("张子轩");
		tapTab("历史分享");
		// In history the replied share draws its face as a picture both in the share text and in
		// the reply, where the face code sits at index 0.
		assertEquals("2026年12月第3周-宝贝家生活", text("titlename"));
		CharSequence share = ((TextView) phone.findById("contentText")).getText();
		assertTrue(faceAt(share, share.toString().indexOf(FACE)));
		CharSequence reply = ((TextView) phone.findById("comment")).getText();
		assertEquals(FACE + "子轩真能干", reply.toString());
		assertTrue(faceAt(reply, 0));
	}

	@Test
	public void anEmptyReplyIsRefusedAndAHistoryReplyReplacesTheAnswer() {
		openClass(null);
		phone.tap("张子轩");
		tapTab("历史分享");
		phone.tap("2026年12月第1周-宝贝家生活");
		// A reply of only spaces counts as empty: it is refused and the share keeps its earlier
		// answer.
		phone.type("comment", "   ");
		phone.tap("send_btn");
		assertEquals("请填写回复信息", toast());
		Map<String, Object> share = TestServer.row("family_life", "date", "20261203190000");
		assertEquals("子轩真是个爱读书的好孩子#[face/png/f_static_005.png]#", share.get("answer"));

		phone.type("comment", "每天坚持读绘本吧");
		phone.tap("send_btn");
		// The same map fetched before sending is checked again, so the server must update that row
		// in place, with the new answer replacing the old one.
		assertEquals("每天坚持读绘本吧", share.get("answer"));
		assertEquals("每天坚持读绘本吧", text("comment"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aRecordWithAPhotoIsStoredAndItsPictureServed() throws Exception {
		openClass("在校表现");
		phone.tap("张子轩");
		phone.tap("添加档案");
		assertTrue(phone.top() instanceof AddBabyRecordActivity);
		assertEquals("张子轩", text("activity_baby_record_username"));
		assertEquals("男", text("activity_baby_record_usernc"));
		takePhoto();
		phone.type("activity_add_baby_record_title", "能安静地听完一个故事");
		phone.type("activity_add_baby_record_desc", "回家讲讲今天的故事");
		phone.type("activity_add_baby_record_remark", "子轩今天很棒");
		phone.tap("activity_baby_record_submit_btn");
		assertEquals("档案添加成功", toast());
		assertFalse(phone.top() instanceof AddBabyRecordActivity);

		// get(0) takes the first stored record, which the test treats as the one just added.
		Map<String, Object> record = (Map<String, Object>) ((List<Object>) TestServer.data("baby_records")).get(0);
		assertEquals("B001", record.get("baby_id"));
		assertEquals("C001", record.get("class_id"));
		assertEquals("能安静地听完一个故事", record.get("classinfo"));
		assertEquals("回家讲讲今天的故事", record.get("extend"));
		assertEquals("子轩今天很棒", record.get("comment"));
		List<String> pictures = (List<String>) record.get("pictures");
		assertEquals(1, pictures.size());
		// Records store picture file names; the URL is the school.server system property followed
		// by /files/ and the name.
		byte[] picture = download(System.getProperty("school.server") + "/files/" + pictures.get(0));
		assertNotNull(BitmapFactory.decodeByteArray(picture, 0, picture.length));
	}

	@Test
	public void aRecordWithoutTextIsRefusedAndTheNextSubmitSendsEachPhotoOnce() throws Exception {
		openClass("在校表现");
		phone.tap("李欣怡");
		phone.tap("添加档案");
		// The photo is taken before the refused submit, so the later successful submit must still
		// carry one picture, not one for each attempt.
		takePhoto();
		phone.tap("activity_baby_record_submit_btn");
		assertEquals("亲，至少填一项哟...", toast());
		assertTrue(phone.top() instanceof AddBabyRecordActivity);

		phone.type("activity_add_baby_record_remark", "欣怡今天自己穿好了外套");
		phone.tap("activity_baby_record_submit_btn");
		assertEquals("档案添加成功", toast());
		Map<String, Object> record = TestServer.row("baby_records", "comment", "欣怡今天自己穿好了外套");
		assertEquals(1, ((List<?>) record.get("pictures")).size());
	}

	@Test
	public void theRecordHistoryIsPagedByWeekAndADetailShowsItsPictures() throws Exception {
		openClass("在校表现");
		phone.tap("张子轩");
		phone.tap("历史档案");
		assertTrue(phone.top() instanceof HistoryBabyRecordActivity);
		// Three weekly records show first, and a fourth appears once the more button loads the
		// next page; the long wait covers that load.
		assertEquals(3, rows(R.id.RecordhistoryList));
		assertEquals("2026年12月第2周学生档案", text("title"));
		phone.tap("查看更多");
		phone.waitFor(3500);
		assertEquals(4, rows(R.id.RecordhistoryList));

		phone.tap("2026年12月第2周学生档案");
		assertTrue(phone.top() instanceof HistoryBabyRecordDetailActivity);
		assertEquals("张子轩", text("History_babyName"));
		assertEquals("亲子小一班", text("History_Class"));
		assertEquals("2026-12-11", text("History_date"));
		assertEquals("课堂表现：音乐课上能跟着节奏拍手，主动举手唱了《两只老虎》。", text("classPerform"));
		CharSequence reply = ((TextView) phone.findById("parentId")).getText();
		// indexOf finds the first face marker in the parent's reply, which must be drawn as a
		// picture.
		assertTrue(faceAt(reply, reply.toString().indexOf("#[face")));
		phone.tap("history_share_image");
		ArrayList<?> urls = (ArrayList<?>) phone.top().getIntent().getSerializableExtra("image_urls");
		assertEquals(2, urls.size());
		// The second URL ends in the second picture's file path, so the viewer keeps the record's
		// picture order.
		assertTrue(((String) urls.get(1)).endsWith("/files/record-b001-1211-2.png"));
	}

	@Test
	public void recommendationsArePaged() {
		login("teacher1");
		phone.tap("ll_home_interactive");
		tapTab("家长推荐");
		// Three recommendations show first; after paging a further one appears while another stays
		// absent.
		assertEquals(3, rows(R.id.listBabyActList));
		assertEquals("子轩妈妈把智教云推荐给了3位好友", ((TextView) phone.find("recommend_content")).getText().toString());
		assertEquals("2026-12-15 20:30", text("recommend_time"));
		phone.tap("查看更多");
		assertNotNull(phone.find("一诺爸爸把智教云推荐给了1位好友"));
		assertNull(phone.find("子涵妈妈把智教云推荐给了2位好友"));
	}

	@Test
	public void pushesBadgeTheTabsAndThePageShownConsumesItsBadge() {
		login("teacher1");
		// A type 13 home-life share badges tab 0 and a type 15 record reply badges tab 1, while
		// the recommendation tab 2 stays clear.
		phone.push("家生活", "子轩妈妈分享了宝贝家生活", "{\"imgurl\":\"B001\",\"comefrom\":\"C001\",\"type\":\"13\"}", "13");
		phone.push("在校档案", "子轩家长回复了在校档案", "{\"imgurl\":\"2026122\",\"comefrom\":\"C001$$B001\",\"type\":\"15\"}", "15");
		phone.tap("ll_home_interactive");
		assertNotNull(tab(0).getCompoundDrawables()[2]);
		assertNotNull(tab(1).getCompoundDrawables()[2]);
		assertNull(tab(2).getCompoundDrawables()[2]);
		phone.tap("亲子小一班");
		// Inside the class, both markers show for the pushed share and record reply.
		assertEquals(View.VISIBLE, phone.findById("iv_dot").getVisibility());
		assertEquals(View.VISIBLE, phone.findById("photo_check").getVisibility());

		phone.tap("张子轩");
		// Opening the baby's home life and coming back deletes the stored type 13 messages and
		// clears tab 0, while tab 1 keeps its badge.
		phone.back();
		assertTrue(DbMessageDao.getInstance(app()).getMessagesByType("13").isEmpty());
		assertNull(tab(0).getCompoundDrawables()[2]);
		assertNotNull(tab(1).getCompoundDrawables()[2]);

		tapTab("家长推荐");
		phone.push("家长推荐", "欣怡妈妈推荐了智教云", "{\"imgurl\":\"\",\"comefrom\":\"B002\",\"type\":\"14\"}", "14");
		// A recommendation pushed while its own tab is showing is used at once, leaving no badge
		// and nothing stored; pushed while another tab shows, it badges tab 2.
		assertNull(tab(2).getCompoundDrawables()[2]);
		assertTrue(DbMessageDao.getInstance(app()).getMessagesByType("14").isEmpty());
		tapTab("在校表现");
		phone.push("家长推荐", "一诺爸爸推荐了智教云", "{\"imgurl\":\"\",\"comefrom\":\"B005\",\"type\":\"14\"}", "14");
		assertNotNull(tab(2).getCompoundDrawables()[2]);
	}
}
