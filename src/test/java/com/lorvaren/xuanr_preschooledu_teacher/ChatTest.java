/*
 * Tests the teacher's chat screen against the test server, with the parent acting as a second chat
 * client through school.Chat.main. The helpers open the chat from the mine tab and wait for the
 * service's wall-clock poll. They also pick the last row of the message list and decide which side
 * a row is drawn on by comparing the head's x position with the content's. Each test must wait for
 * a poll after anything that happens on the server, because only a poll brings it to the screen.
 */
package com.lorvaren.xuanr_preschooledu_teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.caucho.hessian.client.HessianProxyFactory;
import com.lorvaren.xuanr_preschooledu_teacher.im.IMMessageActivity;
import com.lorvaren.xuanr_preschooledu_teacher.im.TerminalLoginDialogActivity;
import com.lorvaren.xuanr_preschooledu_teacher.server.UserLogAPI;
import com.lorvaren.xuanr_preschooledu_teacher.util.PathUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import school.Chat;

/** The chat (im/IMMessageActivity) with the parent's client the code names, YOUR_TARGET_CLIENT_ID. */
public class ChatTest extends AppTest {
	/**
	 * The server records sent messages with FROM set to this id and TO set to PARENT. The
	 * assertions and parentSends rely on that pairing.
	 */
	private static final String TEACHER = "YOUR_CLIENT_ID";
	private static final String PARENT = "YOUR_TARGET_CLIENT_ID";
	/**
	 * This is the conversation's seed message, which is already the newest row when the chat
	 * opens.
	 */
	private static final String SEED_TEXT = "李老师您好，我是小雨的妈妈，明天小雨想请一天假。";

	/** A new app process starts with no conversation in memory. */
	@Before
	public void forgetConversations() {
		// msgList is static, so without clearing it the rows from an earlier test would carry into
		// the next one.
		IMMessageActivity.msgList.clear();
	}

	/** From the mine tab's message centre; the service connects and the first poll has come. */
	private void openChat() throws InterruptedException {
		login("teacher1");
		phone.tap("我的");
		phone.tap("home_messageCenter");
		waitForPoll();
	}

	/** The chat service polls every second of the wall clock, which the phone's waits do not pass. */
	private void waitForPoll() throws InterruptedException {
		// Sleeping 1200 ms covers at least one one-second poll tick. The short phone wait then
		// lets the UI work that the poll posted run.
		Thread.sleep(1200);
		phone.waitFor(300);
	}

	/** The newest row of the conversation. */
	private View lastRow() {
		ListView list = (ListView) phone.findById("message_view");
		// Uses the last attached child, so this is the newest row only while the list is showing
		// its end.
		return list.getChildAt(list.getChildCount() - 1);
	}

	/** Whether the row is drawn on the sender's right: its head after its content. */
	private static boolean onTheRight(View row, int contentId) {
		int[] head = new int[2];
		int[] content = new int[2];
		row.findViewById(R.id.tv_head).getLocationInWindow(head);
		row.findViewById(contentId).getLocationInWindow(content);
		// Compares x positions in the window. For example, a head at x 600 and content at x 200
		// gives true, meaning the row is drawn on the right.
		return head[0] > content[0];
	}

	/** The parent sends from another client, as the README's command line does. */
	private static void parentSends(String... message) throws Exception {
		// The argument layout is server, sender, receiver, then the message words.
		// parentSends("--voice", path) therefore passes five arguments.
		String[] args = new String[3 + message.length];
		args[0] = System.getProperty("school.server");
		args[1] = PARENT;
		args[2] = TEACHER;
		System.arraycopy(message, 0, args, 3, message.length);
		Chat.main(args);
	}

	@Test
	public void openingTheChatConnectsAndLoadsTheConversationWithTheParent() throws Exception {
		openChat();
		assertTrue(phone.top() instanceof IMMessageActivity);
		View row = lastRow();
		assertEquals(SEED_TEXT, ((TextView) row.findViewById(R.id.txtContent)).getText().toString());
		assertFalse(onTheRight(row, R.id.txtContent));
		// Only the prefix of the formatted time is checked.
		assertTrue(((TextView) row.findViewById(R.id.tv_time)).getText().toString().startsWith("2024年-12月-2"));
		// The toast reports the parent's status when the chat connects; here the parent is
		// offline.
		assertEquals("不在线", toast());
		// After the poll, the server marks the teacher's client connected and holds no pending
		// inbox for it.
		Map<?, ?> teacher = (Map<?, ?>) TestServer.<Map<String, Object>>data("chatClients").get(TEACHER);
		assertEquals(Boolean.TRUE, teacher.get("connected"));
		assertNull(TestServer.<Map<String, Object>>data("chatInbox").get(TEACHER));
	}

	@Test
	public void aTextIsSentToTheParentAndShownOnTheRightAsSent() throws Exception {
		openChat();
		// An empty send is refused before reaching the server, which still holds only the seed
		// message.
		phone.tap("send_btn");
		assertEquals("内容不能为空！", toast());
		assertEquals(1, TestServer.<List<Object>>data("chatMessages").size());

		phone.type("comment_et", "王妈妈好，收到了，祝小雨早日康复。");
		phone.tap("send_btn");
		View row = lastRow();
		assertEquals("王妈妈好，收到了，祝小雨早日康复。", ((TextView) row.findViewById(R.id.txtContent)).getText().toString());
		assertTrue(onTheRight(row, R.id.txtContent));
		// A successful send hides both the sending and the resend indicators and clears the input.
		assertEquals(View.GONE, row.findViewById(R.id.sending).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.resend).getVisibility());
		assertEquals("", ((TextView) phone.findById("comment_et")).getText().toString());
		Map<String, Object> sent = TestServer.last("chatMessages");
		assertEquals(TEACHER, sent.get("FROM"));
		assertEquals(PARENT, sent.get("TO"));
		assertEquals("王妈妈好，收到了，祝小雨早日康复。", sent.get("TEXT"));
	}

	/**
	 * The same client id connecting elsewhere ends the chat's connection (the code's notice); a text
	 * sent then fails and shows the resend control; after the chat connects again, resending sends
	 * it in place of the failed row.
	 */
	@Test
	public void aFailedSendShowsTheResendControlAndResendingSendsIt() throws Exception {
		openChat();
		// A second CHAT-CONNECT with the teacher's own client id, made through a Hessian proxy of
		// UserLogAPI, knocks the screen's session off. "0000" is the success code.
		Map<String, Object> elsewhere = new HashMap<String, Object>();
		elsewhere.put("JUDGEMETHOD", "CHAT-CONNECT");
		elsewhere.put("CLIENTID", TEACHER);
		elsewhere.put("CLIENTPWD", "YOUR_CLIENT_PWD");
		UserLogAPI api = (UserLogAPI) new HessianProxyFactory().create(UserLogAPI.class,
				System.getProperty("school.server") + "/ucs/im");
		assertEquals("0000", api.invokeService(elsewhere).get("ERRORCODE"));
		// Only the next poll delivers the knock-off notice, which opens the dialog activity.
		waitForPoll();
		assertTrue(phone.top() instanceof TerminalLoginDialogActivity);
		assertNotNull(phone.find("您的账号在其它地方登录,或被服务器强制下线:300207"));
		phone.tap("确定");

		phone.type("comment_et", "明天见");
		phone.tap("send_btn");
		// With the session gone, the send fails with the unknown-error toast and the server count
		// stays at 1.
		assertEquals("未知错误", toast());
		assertEquals(View.VISIBLE, lastRow().findViewById(R.id.resend).getVisibility());
		assertEquals(1, TestServer.<List<Object>>data("chatMessages").size());

		// Leaving and reopening the chat connects it again. Tapping the row's resend control and
		// then confirming sends the failed text.
		phone.back();
		phone.tap("home_messageCenter");
		phone.tap("resend");
		phone.tap("resend_btn");
		View row = lastRow();
		assertEquals("明天见", ((TextView) row.findViewById(R.id.txtContent)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.resend).getVisibility());
		// The list count is 2, the seed plus the resent text, because the resent message replaces
		// the failed row instead of adding another.
		assertEquals(2, ((ListView) phone.findById("message_view")).getCount());
		assertEquals("明天见", TestServer.last("chatMessages").get("TEXT"));
	}

	@Test
	public void facesPageInsertAsPicturesAndDeleteWhole() throws Exception {
		openChat();
		phone.tap("chatface_toggle");
		// Three indicator dots mean the faces span three pages.
		assertEquals(3, ((LinearLayout) phone.findById("page_indicator")).getChildCount());
		phone.tap("emotion_item_image", 2);
		phone.swipe("left", "face_pager");
		assertEquals(1, ((ViewPager) phone.findById("face_pager")).getCurrentItem());
		// The face on the second page is appended after the first page's face as another code in
		// the text.
		phone.tap("emotion_item_image", 1);
		TextView input = (TextView) phone.findById("comment_et");
		assertEquals("#[face/png/f_static_001.png]##[face/png/f_static_023.png]#", input.getText().toString());
		// This item deletes the whole last face code, not just its final character.
		phone.tap("emotion_item_image", 24);
		assertEquals("#[face/png/f_static_001.png]#", input.getText().toString());

		phone.tap("send_btn");
		TextView content = (TextView) lastRow().findViewById(R.id.txtContent);
		// The sent row draws the face code as a single image span, while the server keeps the code
		// text.
		assertEquals(1, ((Spanned) content.getText()).getSpans(0, content.length(), DynamicDrawableSpan.class).length);
		assertEquals("#[face/png/f_static_001.png]#", TestServer.last("chatMessages").get("TEXT"));
	}

	@Test
	public void holdingTheVoiceButtonRecordsAndSendsAVoiceThatPlaysAndPauses() throws Exception {
		openChat();
		phone.tap("chatvoice_toggle");
		// Holding the button for 1500 ms passes the one-second minimum, so the recording is sent.
		phone.hold("recorder_btn", 1500);
		View row = lastRow();
		assertTrue(onTheRight(row, R.id.chatting_voice_btn));
		assertEquals(View.GONE, row.findViewById(R.id.resend).getVisibility());
		Map<String, Object> sent = TestServer.last("chatMessages");
		// Voice messages carry TYPE 3 and a URL that ends with the recorded file's name.
		assertEquals(3, sent.get("TYPE"));
		File recorded = new File(PathUtil.getAudioDir()).listFiles()[0];
		String url = (String) sent.get("URL");
		assertTrue(url.endsWith(recorded.getName()));
		// "#!AMR\n" is the AMR file header, which shows the recording is stored as AMR.
		assertEquals("#!AMR\n", new String(Files.readAllBytes(recorded.toPath()), "US-ASCII").substring(0, 6));

		// A tap starts the voice animation and a second tap stops it, toggling play and pause.
		phone.tap("chatting_voice_btn");
		ImageView voice = (ImageView) lastRow().findViewById(R.id.chatting_voice_btn);
		assertTrue(((AnimationDrawable) voice.getDrawable()).isRunning());
		phone.tap("chatting_voice_btn");
		assertFalse(((AnimationDrawable) voice.getDrawable()).isRunning());
	}

	@Test
	public void aRecordingUnderASecondIsNotSent() throws Exception {
		openChat();
		phone.tap("chatvoice_toggle");
		// 500 ms is under a second, so the screen shows the too-short toast, keeps no audio file,
		// and sends nothing.
		phone.hold("recorder_btn", 500);
		assertEquals(app().getString(R.string.record_too_short), toast());
		assertEquals(0, new File(PathUtil.getAudioDir()).listFiles().length);
		assertEquals(1, TestServer.<List<Object>>data("chatMessages").size());
	}

	/**
	 * Opened from the assistant's message rows. The parent's text and voice come in on the left,
	 * the text under a time header (over ten minutes after the one before), the voice without one;
	 * the voice is downloaded once however often its row is drawn, and plays. A message from any
	 * other client is not in this conversation.
	 */
	@Test
	public void theParentsTextAndVoiceComeInOnTheLeftAndTheVoiceDownloadsOnce() throws Exception {
		// The file is an AMR header plus filler bytes, so the download can be checked by its
		// length.
		File amr = File.createTempFile("hello", ".amr");
		Files.write(amr.toPath(), "#!AMR\n||||||||||".getBytes("US-ASCII"));
		// These messages are sent before login, so they are waiting when the chat connects. The
		// SOMEONE_ELSE message to the teacher must stay out of this conversation.
		parentSends("李老师，小雨今天午饭吃得好吗？");
		parentSends("--voice", amr.getPath());
		Chat.main(new String[] {System.getProperty("school.server"), "SOMEONE_ELSE", TEACHER, "打扰了"});
		login("teacher1");
		phone.tap("教学百科");
		phone.swipe("left");
		phone.tap("私信");
		phone.tap("私信内容");
		waitForPoll();
		// This time the parent is online when the chat connects.
		assertEquals("在线", toast());
		// A message sent after connecting reaches the open chat on the next poll.
		parentSends("谢谢老师");
		waitForPoll();

		ListView list = (ListView) phone.findById("message_view");
		// 4 rows is the seed plus three parent messages; the other client's message is not
		// counted.
		assertEquals(4, list.getCount());
		View text = list.getChildAt(1);
		assertEquals("李老师，小雨今天午饭吃得好吗？", ((TextView) text.findViewById(R.id.txtContent)).getText().toString());
		assertFalse(onTheRight(text, R.id.txtContent));
		assertEquals(View.VISIBLE, text.findViewById(R.id.tv_time).getVisibility());
		View voiceRow = list.getChildAt(2);
		assertFalse(onTheRight(voiceRow, R.id.chatting_voice_btn));
		assertEquals(View.GONE, voiceRow.findViewById(R.id.tv_time).getVisibility());
		// Exactly one download exists even though rows may be drawn several times. It is named
		// after the parent's id and matches the sent file's length.
		File[] downloads = new File(PathUtil.getAudioDir()).listFiles();
		assertEquals(1, downloads.length);
		assertTrue(downloads[0].getName().startsWith(PARENT));
		assertEquals(amr.length(), downloads[0].length());

		phone.tap("chatting_voice_btn");
		// The row is looked up again after the tap instead of reusing the earlier reference.
		ImageView voice = (ImageView) list.getChildAt(2).findViewById(R.id.chatting_voice_btn);
		assertTrue(((AnimationDrawable) voice.getDrawable()).isRunning());
	}
}
