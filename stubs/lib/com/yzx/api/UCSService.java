/* Stand-in for the UCS IM SDK's service (com.yzx.api.UCSService), written from this app's calls: a
 * small working chat client. It talks to the school-server replacement at the address of the system
 * property "school.server" (the app's own setting) with the Hessian calls of its chat area
 * (stubs/server/school/Chat.java: CHAT-CONNECT, CHAT-DISCONNECT, CHAT-POLL, CHAT-SEND, CHAT-STATE).
 * The work runs on background threads; a connected client polls for its messages every second.
 * Listeners are called on the main thread.
 * Codes of UcsReason: 0 success; 300201 the chat service cannot be reached or the client is not
 * connected; 300202 the service refused the client id or password; 300207 the same client id
 * connected elsewhere, which ended this connection; for sending, the codes the app lists (300228
 * sending timed out, 300231 no receiver, 300245 no such file, 300246 text over 500 characters). */
package com.yzx.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.caucho.hessian.client.HessianProxyFactory;
import com.yzx.listenerInterface.ConnectionListener;
import com.yzx.listenerInterface.MessageListener;
import com.yzx.listenerInterface.UcsReason;
import com.yzx.tcp.packet.UcsMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class UCSService {
	static final int REASON_UNREACHABLE = 300201;
	static final int REASON_REFUSED = 300202;
	static final int REASON_ELSEWHERE = 300207;
	private static final String TAG = "UCSService";
	private static final long POLL_MILLIS = 1000;

	/** The chat service's call, as the school server serves it. */
	interface Api {
		Map invokeService(Map request);
	}

	static final List<MessageListener> messageListeners = new CopyOnWriteArrayList<MessageListener>();
	private static final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<ConnectionListener>();
	private static volatile String base = System.getProperty("school.server", "http://203.0.113.10");
	/** The connected client id, null while not connected. */
	static volatile String clientId;
	private static volatile String connection;
	private static volatile Thread poller;

	public static void addMessageListener(MessageListener listener) {
		messageListeners.add(listener);
	}

	public static void addConnectionListener(ConnectionListener listener) {
		connectionListeners.add(listener);
	}

	public static void removeMessageListener(MessageListener listener) {
		messageListeners.remove(listener);
	}

	public static void removeConnectionListener(ConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	/** Connects to the chat service on host:port with the account (sid) and the client. */
	public static void connect(String host, String port, String sid, String sidPwd, String clientId,
			String clientPwd) {
		base = address(host, port);
		connect(sid, sidPwd, clientId, clientPwd);
	}

	/** Connects with the account (sid, its password) and the client (id, password). */
	public static void connect(String sid, String sidPwd, String clientId, String clientPwd) {
		Map<String, Object> request = request("CHAT-CONNECT");
		request.put("SID", sid);
		request.put("SIDPWD", sidPwd);
		request.put("CLIENTID", clientId);
		request.put("CLIENTPWD", clientPwd);
		login(request);
	}

	/** Connects to the chat service on host:port with a client token. */
	public static void connect(String host, String port, String token) {
		base = address(host, port);
		connect(token);
	}

	/** Connects with a client token; the replacement service takes the token as the client id. */
	public static void connect(String token) {
		Map<String, Object> request = request("CHAT-CONNECT");
		request.put("TOKEN", token);
		login(request);
	}

	/** Ends the connection: the client goes offline and stops receiving. */
	public static void disconnect() {
		final String id = clientId;
		final String current = connection;
		clientId = null;
		connection = null;
		poller = null;
		if (id == null) {
			return;
		}
		background(new Runnable() {
			public void run() {
				Map<String, Object> request = request("CHAT-DISCONNECT");
				request.put("CLIENTID", id);
				request.put("CONNECTION", current);
				call(request);
			}
		});
	}

	private static void login(final Map<String, Object> request) {
		background(new Runnable() {
			public void run() {
				poller = null;
				Map answer = call(request);
				if (answer == null) {
					connectionFailed(REASON_UNREACHABLE);
				} else if (!"0000".equals(answer.get("ERRORCODE"))) {
					Log.w(TAG, "connect refused: " + answer.get("ERRORDESTRIPTION"));
					connectionFailed(REASON_REFUSED);
				} else {
					clientId = (String) answer.get("CLIENTID");
					connection = (String) answer.get("CONNECTION");
					Thread thread = new Thread(new Runnable() {
						public void run() {
							poll();
						}
					}, "UCSService poll");
					thread.setDaemon(true);
					poller = thread;
					thread.start();
					onMain(new Runnable() {
						public void run() {
							for (ConnectionListener listener : connectionListeners) {
								listener.onConnectionSuccessful();
							}
						}
					});
				}
			}
		});
	}

	/** Fetches this client's messages every second while it is the current poller. */
	private static void poll() {
		while (poller == Thread.currentThread()) {
			try {
				Thread.sleep(POLL_MILLIS);
			} catch (InterruptedException e) {
				return;
			}
			String id = clientId;
			Map<String, Object> request = request("CHAT-POLL");
			request.put("CLIENTID", id);
			request.put("CONNECTION", connection);
			Map answer = call(request);
			if (answer == null || poller != Thread.currentThread()) {
				continue;
			}
			if ("Y".equals(answer.get("ELSEWHERE"))) {
				clientId = null;
				connection = null;
				poller = null;
				connectionFailed(REASON_ELSEWHERE);
				return;
			}
			List messages = (List) answer.get("MESSAGES");
			if (messages == null) {
				continue;
			}
			for (Object item : messages) {
				Map message = (Map) item;
				int type = ((Number) message.get("TYPE")).intValue();
				// a voice arrives as the address of its file, to fetch with UCSMessage.downloadAttached
				String body = (String) (type == 3 ? message.get("URL") : message.get("TEXT"));
				final UcsMessage received = new UcsMessage((String) message.get("MSGID"),
						(String) message.get("FROM"), id, 2, type, body, String.valueOf(message.get("TIME")), 1);
				onMain(new Runnable() {
					public void run() {
						for (MessageListener listener : messageListeners) {
							listener.onReceiveUcsMessage(new UcsReason(0), received);
						}
					}
				});
			}
		}
	}

	private static void connectionFailed(final int reason) {
		onMain(new Runnable() {
			public void run() {
				for (ConnectionListener listener : connectionListeners) {
					listener.onConnectionFailed(new UcsReason(reason));
				}
			}
		});
	}

	private static String address(String host, String port) {
		String server = host.startsWith("http://") || host.startsWith("https://") ? host : "http://" + host;
		return port == null || port.length() == 0 ? server : server + ":" + port;
	}

	static Map<String, Object> request(String judgeMethod) {
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("JUDGEMETHOD", judgeMethod);
		return request;
	}

	/** One call to the chat service; null when it cannot be reached. */
	static Map call(Map<String, Object> request) {
		try {
			HessianProxyFactory factory = new HessianProxyFactory();
			factory.setConnectTimeout(10000);
			factory.setReadTimeout(10000);
			Api api = (Api) factory.create(Api.class, base + "/ucs/im", Api.class.getClassLoader());
			return api.invokeService(request);
		} catch (Exception e) {
			Log.w(TAG, request.get("JUDGEMETHOD") + " failed: " + e);
			return null;
		}
	}

	static void background(Runnable work) {
		Thread thread = new Thread(work, "UCSService");
		thread.setDaemon(true);
		thread.start();
	}

	static void onMain(Runnable work) {
		new Handler(Looper.getMainLooper()).post(work);
	}
}
