/*
 * Tests the circle tab and circle screens: the circle list and its push tags, per-circle unread
 * badges, post lists and deletion, publishing with faces and camera photos, post detail with
 * comments and praise, voice comments and sharing. The helpers read server data through TestServer
 * and read the push tags by reflection. They also strip header and footer views from a list's
 * children and build circle push payloads. Tests that check server state wait with phone.waitFor
 * after actions whose results arrive asynchronously.
 */
package com.lorvaren.xuanr_preschooledu_teacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.util.Base64;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lorvaren.xuanr_preschooledu_teacher.circle.ClassExchangeActivity;
import com.lorvaren.xuanr_preschooledu_teacher.enlargepicture.ImagePagerActivity;
import com.lorvaren.xuanr_preschooledu_teacher.util.PathUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class CirclesTest extends AppTest {

	private boolean shown(View row, int id) {
		return row.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The rows of a list, without its header and footer. */
	private List<View> rows(String listId) {
		ListView list = (ListView) phone.findById(listId);
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < list.getChildCount(); i++) {
			int position = list.getFirstVisiblePosition() + i;
			if (position >= list.getHeaderViewsCount() && position < list.getCount() - list.getFooterViewsCount()) {
				rows.add(list.getChildAt(i));
			}
		}
		return rows;
	}

	@SuppressWarnings("unchecked")
	private Set<String> pushTags() throws Exception {
		// Reads the private static tags field; the receiver is null because the field is static.
		Field tags = JPushInterface.class.getDeclaredField("tags");
		tags.setAccessible(true);
		return (Set<String>) tags.get(null);
	}

	private void openCircle(String name) {
		login("teacher1");
		phone.tap("圈子");
		phone.tap(name);
		// Gives the circle's post list time to load before any test inspects it.
		phone.waitFor(500);
	}

	/**
	 * Keeps the server comments whose above_id matches the post, in server order.
	 */
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> comments(String postId) {
		List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
		for (Object comment : TestServer.<List<Object>>data("comments")) {
			if (postId.equals(((Map<String, Object>) comment).get("above_id"))) {
				comments.add((Map<String, Object>) comment);
			}
		}
		return comments;
	}

	/**
	 * For example, circlePush("P001") gives {"imgurl":"P001","comefrom":"C001","type":"9"}, a type
	 * 9 push for circle C001 naming the post.
	 */
	private static String circlePush(String postId) {
		return "{\"imgurl\":\"" + postId + "\",\"comefrom\":\"C001\",\"type\":\"9\"}";
	}

	@Test
	public void theCircleTabCountsUnreadPushesPerCircleAndTagsTheCircles() throws Exception {
		login("teacher1");
		phone.tap("圈子");
		assertEquals(Arrays.asList("亲子小一班", "亲子小二班"), Arrays.asList(
				text(rows("xListView").get(0), R.id.circle_title), text(rows("xListView").get(1), R.id.circle_title)));
		assertEquals(2, rows("xListView").size());
		// Logging in tags the push client with exactly these four values.
		assertEquals(new HashSet<String>(Arrays.asList("U001", "U001_teacher", "C001", "C003")), pushTags());

		// Both pushes name circle C001. Its row counts 2, the other circle shows no badge, and the
		// tab badge also reads 2.
		phone.push("新话题", "子轩爸爸发表了新话题", circlePush("P001"), "9");
		phone.push("新评论", "欣怡妈妈评论了话题", circlePush("P002"), "9");
		assertEquals("2", text(row("亲子小一班"), R.id.circle_badge));
		assertTrue(!shown(row("亲子小二班"), R.id.circle_badge));
		assertEquals("2", badge(2));

		// Opening one pushed post clears its dot and lowers both the circle badge and the tab
		// badge to 1.
		phone.tap("亲子小一班");
		phone.waitFor(500);
		assertTrue(shown(row("周末带子轩去植物园"), R.id.exchange_dot));
		phone.tap("周末带子轩去植物园");
		phone.back();
		assertTrue(!shown(row("周末带子轩去植物园"), R.id.exchange_dot));
		phone.back();
		assertEquals("1", text(row("亲子小一班"), R.id.circle_badge));
		assertEquals("1", badge(2));
	}

	@Test
	public void aCircleShowsItsPostsWithPicturesAndTheTeachersOwnPostCanBeDeleted() {
		openCircle("亲子小一班");
		View ownPost = row("今天的户外活动");
		assertTrue(shown(ownPost, R.id.item_img1) && shown(ownPost, R.id.item_img3));
		assertEquals("李老师", text(ownPost, R.id.exchange_name));
		View parentsPost = row("周末带子轩去植物园");
		assertTrue(shown(parentsPost, R.id.item_img1) && !shown(parentsPost, R.id.item_img2));

		phone.tap("今天的户外活动");
		phone.tap("info_share");
		phone.tap("share_delete");
		phone.tap("delete_ok");
		phone.waitFor(500);
		assertTrue(phone.top() instanceof ClassExchangeActivity);
		assertEquals("删除成功", toast());
		// Deleting leaves one row. The server has removed post P002 along with every comment whose
		// above_id is P002.
		assertEquals(1, rows("xlistview_classexchange").size());
		assertNull(phone.find("今天的户外活动"));
		assertNull(TestServer.row("posts", "id", "P002"));
		assertTrue(comments("P002").isEmpty());
	}

	@Test
	public void someoneElsesPostOffersNoDelete() {
		openCircle("亲子小一班");
		phone.tap("周末带子轩去植物园");
		phone.tap("info_share");
		// On someone else's post the share popup offers sharing but has no delete item.
		assertTrue(phone.findById("share_wechat") != null);
		assertNull(phone.findById("share_delete"));
	}

	@Test
	public void aPostWithAFaceAndACameraPhotoIsPublishedAndAnEmptyOneRefused() throws Exception {
		openCircle("亲子小一班");
		phone.tap("btn_titlebar_add");
		phone.tap("item_grida_image");
		phone.tap("item_popupwindows_camera");
		phone.answer(picture("craft.jpg", Color.rgb(144, 202, 249)));
		phone.waitFor(500);
		// After the camera answer, the publish grid holds two cells.
		assertEquals(2, ((GridView) phone.findById("id_publish_gridView")).getChildCount());

		// With no text, publishing is refused and the server still holds its 4 posts.
		phone.tap("id_send_publish_notice");
		assertEquals("不能为空！", toast());
		assertEquals(4, TestServer.<List<Object>>data("posts").size());

		phone.type("id_publish_input_edit", "小朋友们在做手工");
		phone.tap("id_chat_action_face_toggle_btn");
		phone.tap("emotion_item_image");
		phone.tap("id_send_publish_notice");
		phone.waitFor(500);
		assertTrue(phone.top() instanceof ClassExchangeActivity);
		assertEquals("发表成功", toast());
		View newest = rows("xlistview_classexchange").get(0);
		assertTrue(text(newest, R.id.exchange_content).contains("小朋友们在做手工"));
		assertTrue(shown(newest, R.id.item_img1) && !shown(newest, R.id.item_img2));

		@SuppressWarnings("unchecked")
		Map<String, Object> post = (Map<String, Object>) TestServer.<List<Object>>data("posts").get(4);
		assertEquals("C001", post.get("circle_id"));
		assertEquals("teacher1", post.get("author_id"));
		String content = (String) post.get("content");
		assertTrue(content, content.contains("#[face/png/f_static_000.png]#") && content.contains("小朋友们在做手工"));
		assertEquals(1, ((List<?>) post.get("subjectpic")).size());
	}

	@Test
	public void aPostsDetailShowsItsPicturesAndCommentsTakesACommentWithAFaceAndOnePraise() {
		openCircle("亲子小一班");
		phone.tap("今天的户外活动");
		assertEquals(Arrays.asList("欣怡妈妈", "子轩爸爸"), Arrays.asList(
				text(rows("info_comment_list").get(0), R.id.comment_name),
				text(rows("info_comment_list").get(1), R.id.comment_name)));
		// Tapping a picture opens the pager at the first of the post's three pictures.
		phone.tap("item_image");
		assertTrue(phone.top() instanceof ImagePagerActivity);
		assertEquals("1/3", ((TextView) phone.findById("indicator")).getText().toString());
		phone.back();

		phone.type("info_inputEdit", "照片拍得真好");
		phone.tap("face_toggle");
		phone.tap("emotion_item_image");
		phone.tap("chat_send");
		assertEquals(3, rows("info_comment_list").size());
		assertEquals("3", ((TextView) phone.findById("info_comment_text")).getText().toString());
		Map<String, Object> comment = comments("P002").get(2);
		// Text comments are stored with contenttype "1", with the face code kept inside the
		// content.
		assertEquals("1", comment.get("contenttype"));
		String content = (String) comment.get("content");
		assertTrue(content, content.contains("照片拍得真好") && content.contains("#[face/png/f_static_000.png]#"));

		// Praise is accepted once. The second tap is refused, the count stays 3, and teacher1 is
		// added to the praisers.
		phone.tap("info_transmit");
		assertEquals("赞 +1", toast());
		phone.tap("info_transmit");
		assertEquals("已经点过赞", toast());
		assertEquals("3", ((TextView) phone.findById("info_transmit_text")).getText().toString());
		assertEquals(Arrays.asList("parent-B001", "parent-B002", "teacher1"), TestServer.row("posts", "id", "P002").get("praisers"));
		phone.back();
		// The list row shows the new praise count after returning.
		assertEquals("3", text(row("今天的户外活动"), R.id.exchange_transmit_num));
	}

	@Test
	public void aVoiceCommentIsRecordedWithTheButtonSentAsMp3AndPlayedBack() throws Exception {
		final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Collects each media player as it is created, so the last one is the player used for the
		// comment.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		openCircle("亲子小一班");
		phone.tap("今天的户外活动");
		phone.tap("sound_toggle");
		phone.hold("recordVoiceBtn", 1900);
		// Polls up to 20 times at 200 ms, about 4 seconds, until the third comment reaches the
		// server.
		for (int i = 0; i < 20 && comments("P002").size() < 3; i++) {
			phone.waitFor(200);
		}
		phone.waitFor(200);

		Map<String, Object> comment = comments("P002").get(2);
		assertEquals("2", comment.get("contenttype"));
		// A voice comment id is teacher1 followed by 18 digits.
		assertTrue(((String) comment.get("id")).matches("teacher1\\d{18}"));
		byte[] mp3 = Base64.decode((String) comment.get("content"), Base64.DEFAULT);
		assertTrue(mp3.length > 1000);
		// The content decodes from Base64 to MP3 bytes, beginning with the MP3 frame sync of
		// eleven set bits.
		assertTrue((mp3[0] & 0xff) == 0xff && (mp3[1] & 0xe0) == 0xe0);
		View voiceRow = rows("info_comment_list").get(2);
		assertTrue(shown(voiceRow, R.id.comment_voice) && !shown(voiceRow, R.id.comment_content));

		phone.tap("comment_voice");
		ShadowMediaPlayer player = players.get(players.size() - 1);
		assertTrue(player.isReallyPlaying());
		// Playback uses a local file named "comment" plus the hash of the comment id plus ".mp3".
		// Its bytes must equal the uploaded ones.
		File played = new File(PathUtil.getAudioPath("comment" + comment.get("id").hashCode() + ".mp3"));
		assertEquals(DataSource.toDataSource(played.getPath()), player.getDataSource());
		assertArrayEquals(mp3, Files.readAllBytes(played.toPath()));
	}

	@Test
	public void aVoiceCommentShorterThanASecondIsNotSent() throws Exception {
		openCircle("亲子小一班");
		phone.tap("今天的户外活动");
		phone.tap("sound_toggle");
		// A 500 ms hold is too short, so both the server and the list keep 2 comments.
		phone.hold("recordVoiceBtn", 500);
		phone.waitFor(500);
		assertEquals("录音时间太短", toast());
		assertEquals(2, comments("P002").size());
		assertEquals(2, rows("info_comment_list").size());
	}

	@Test
	public void aPostIsSharedThroughThePopup() {
		openCircle("亲子小一班");
		phone.tap("今天的户外活动");
		phone.tap("info_share");
		// Choosing a share target reports success and closes the popup.
		phone.tap("微信好友");
		phone.waitFor(200);
		assertEquals("分享成功", toast());
		assertNull(phone.findById("share_wechat"));
	}
}
