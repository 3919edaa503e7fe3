/* Stand-in for the UCS IM SDK's messaging calls (com.yzx.api.UCSMessage), written from this app's
 * calls: sends text and voice messages to a client id through the chat service (see UCSService),
 * asks for clients' online state and fetches voice files. Results reach the MessageListeners. */
package com.yzx.api;

import android.util.Log;

import com.yzx.listenerInterface.MessageListener;
import com.yzx.listenerInterface.UcsReason;
import com.yzx.tcp.packet.UcsMessage;
import com.yzx.tcp.packet.UcsStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UCSMessage {
	private static final int REASON_TIMEOUT = 300228;
	private static final int REASON_NO_RECEIVER = 300231;
	private static final int REASON_NO_FILE = 300245;
	private static final int REASON_TEXT_TOO_LONG = 300246;

	/**
	 * Sends a message of type 1 (text) or 3 (voice: the file at filePath) to the client targetId. The
	 * listeners hear of it twice through onSendUcsMessage: at once, sending, and again when it was sent
	 * or failed.
	 */
	public static void sendUcsMessage(final String targetId, final String text, final String filePath,
			final int type) {
		final String from = UCSService.clientId;
		final UcsMessage message = new UcsMessage(UUID.randomUUID().toString().replace("-", ""), from,
				targetId, 1, type, type == 3 ? filePath : text, String.valueOf(System.currentTimeMillis()), 0);
		sent(message, 0, 0);
		UCSService.background(new Runnable() {
			public void run() {
				if (from == null) {
					sent(message, 2, UCSService.REASON_UNREACHABLE);
					return;
				}
				if (targetId == null || targetId.length() == 0) {
					sent(message, 2, REASON_NO_RECEIVER);
					return;
				}
				Map<String, Object> request = UCSService.request("CHAT-SEND");
				request.put("MSGID", message.getMsgId());
				request.put("FROM", from);
				request.put("TO", targetId);
				request.put("TYPE", Integer.valueOf(type));
				if (type == 3) {
					File file = filePath == null ? null : new File(filePath);
					if (file == null || !file.isFile()) {
						sent(message, 2, REASON_NO_FILE);
						return;
					}
					try {
						request.put("FILENAME", file.getName());
						request.put("FILE", read(file));
					} catch (IOException e) {
						sent(message, 2, REASON_NO_FILE);
						return;
					}
				} else {
					if (text != null && text.length() > 500) {
						sent(message, 2, REASON_TEXT_TOO_LONG);
						return;
					}
					request.put("TEXT", text);
				}
				Map answer = UCSService.call(request);
				if (answer == null || !"0000".equals(answer.get("ERRORCODE"))) {
					sent(message, 2, answer == null ? REASON_TIMEOUT : REASON_NO_RECEIVER);
					return;
				}
				if (type == 3) {
					UCSService.onMain(new Runnable() {
						public void run() {
							for (MessageListener listener : UCSService.messageListeners) {
								listener.onSendFileProgress(100);
							}
						}
					});
				}
				sent(message, 1, 0);
			}
		});
	}

	/** Sets the message's state on the main thread and tells the listeners. */
	private static void sent(final UcsMessage message, final int sendSuccess, final int reason) {
		UCSService.onMain(new Runnable() {
			public void run() {
				message.setSendSuccess(sendSuccess);
				for (MessageListener listener : UCSService.messageListeners) {
					listener.onSendUcsMessage(new UcsReason(reason), message);
				}
			}
		});
	}

	/** Asks whether the client is online; the answer reaches onUserState as a list of UcsStatus. */
	public static void queryUserState(ClientType type, final String uid) {
		UCSService.background(new Runnable() {
			public void run() {
				Map<String, Object> request = UCSService.request("CHAT-STATE");
				List<String> ids = new ArrayList<String>();
				ids.add(uid);
				request.put("CLIENTIDS", ids);
				Map answer = UCSService.call(request);
				if (answer == null || answer.get("STATES") == null) {
					return;
				}
				final ArrayList<UcsStatus> states = new ArrayList<UcsStatus>();
				for (Object item : (List) answer.get("STATES")) {
					Map state = (Map) item;
					states.add(new UcsStatus((String) state.get("CLIENTID"), "Y".equals(state.get("ONLINE"))));
				}
				UCSService.onMain(new Runnable() {
					public void run() {
						for (MessageListener listener : UCSService.messageListeners) {
							listener.onUserState(states);
						}
					}
				});
			}
		});
	}

	/**
	 * Fetches a received voice file from its address into localPath, telling the listener the
	 * progress (total bytes, bytes written) from the download's thread.
	 */
	public static void downloadAttached(final String url, final String localPath, final String msgId,
			final MessageListener listener) {
		UCSService.background(new Runnable() {
			public void run() {
				HttpURLConnection connection = null;
				try {
					connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(10000);
					int total = connection.getContentLength();
					File file = new File(localPath);
					if (file.getParentFile() != null) {
						file.getParentFile().mkdirs();
					}
					InputStream in = connection.getInputStream();
					OutputStream out = new FileOutputStream(file);
					int done = 0;
					try {
						byte[] buffer = new byte[8192];
						int read;
						while ((read = in.read(buffer)) > 0) {
							out.write(buffer, 0, read);
							done += read;
							if (done < total) {
								listener.onDownloadAttachedProgress(msgId, localPath, done, total);
							}
						}
					} finally {
						out.close();
						in.close();
					}
					listener.onDownloadAttachedProgress(msgId, localPath, done, done);
				} catch (IOException e) {
					Log.w("UCSMessage", "download of " + url + " failed: " + e);
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
		});
	}

	/**
	 * Stops the SDK's own voice player. This stand-in never plays voice itself (the app plays with
	 * its own MediaPlayer), so there is nothing to stop.
	 */
	public static void stopPlayerVoice() {
	}

	private static byte[] read(File file) throws IOException {
		byte[] bytes = new byte[(int) file.length()];
		InputStream in = new FileInputStream(file);
		try {
			int off = 0;
			int read;
			while (off < bytes.length && (read = in.read(bytes, off, bytes.length - off)) > 0) {
				off += read;
			}
		} finally {
			in.close();
		}
		return bytes;
	}
}
