// A replacement for the school server, for running and testing the app:
// the chat service that the UCS IM stand-in (stubs/lib/com/yzx) talks to. A message sent to a
// client id is kept until that client fetches it; a voice file is stored and served at /files/.
// Its JUDGEMETHODs (keys of the request → keys of the answer besides ERRORCODE/ERRORDESTRIPTION):
//   CHAT-CONNECT    CLIENTID, CLIENTPWD (SID, SIDPWD: the account, not checked) or TOKEN (taken as
//                   the client id) → CLIENTID, CONNECTION. A client id is registered with its
//                   password on its first connect; a later connect must give the same password. A
//                   new connection of the same client id ends the earlier one.
//   CHAT-DISCONNECT CLIENTID, CONNECTION → the client is offline.
//   CHAT-POLL       CLIENTID, CONNECTION → MESSAGES: the messages waiting for the client (each:
//                   MSGID, FROM, TO, TYPE 1 text / 3 voice, TEXT or URL, TIME epoch millis),
//                   handed over once; ELSEWHERE "Y" when that connection was ended by a newer one.
//   CHAT-SEND       MSGID, FROM, TO, TYPE, TEXT, or FILENAME and FILE (bytes) for a voice → MSGID,
//                   TIME, URL (voice).
//   CHAT-STATE      CLIENTIDS (list) → STATES: one CLIENTID, ONLINE "Y"/"N" each. A client is online
//                   when it connected and has not disconnected, or fetched or sent within 30 s.
// Store: "chatClients" (client id → password, connection, connected, lastSeen), "chatInbox"
// (client id → messages not fetched yet), "chatMessages" (every message sent).
// As a program it is a second chat client that sends one message (see main).
package school;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.caucho.hessian.client.HessianProxyFactory;
import com.lorvaren.xuanr_preschooledu_teacher.server.UserLogAPI;

public class Chat implements Area {
	static final long RECENT_MILLIS = 30000;

	@Override
	public void register(Dispatcher dispatcher, final Store store) {
		dispatcher.open("CHAT-CONNECT", request -> connect(store, request));
		dispatcher.open("CHAT-DISCONNECT", request -> disconnect(store, request));
		dispatcher.open("CHAT-POLL", request -> poll(store, request));
		dispatcher.open("CHAT-SEND", request -> send(store, request));
		dispatcher.open("CHAT-STATE", request -> state(store, request));
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> client(Store store, Object clientId) {
		return (Map<String, Object>) store.map("chatClients").get(String.valueOf(clientId));
	}

	static Map<String, Object> connect(Store store, Map<String, Object> request) {
		Object token = request.get("TOKEN");
		String clientId = (String) (token != null ? token : request.get("CLIENTID"));
		Object password = token != null ? null : request.get("CLIENTPWD");
		if (clientId == null || clientId.isEmpty()) {
			return Store.error("没有客户端账号");
		}
		Map<String, Object> client = client(store, clientId);
		if (client == null) {
			client = new HashMap<String, Object>();
			store.map("chatClients").put(clientId, client);
		}
		if (token == null && client.get("password") == null) {
			client.put("password", password);
		} else if (token == null && !client.get("password").equals(password)) {
			return Store.error("客户端密码错误");
		}
		String connection = UUID.randomUUID().toString().replace("-", "");
		client.put("connection", connection);
		client.put("connected", Boolean.TRUE);
		client.put("lastSeen", System.currentTimeMillis());
		Map<String, Object> answer = Store.ok("已连接");
		answer.put("CLIENTID", clientId);
		answer.put("CONNECTION", connection);
		return answer;
	}

	static Map<String, Object> disconnect(Store store, Map<String, Object> request) {
		Map<String, Object> client = client(store, request.get("CLIENTID"));
		if (client != null && String.valueOf(client.get("connection")).equals(request.get("CONNECTION"))) {
			client.put("connected", Boolean.FALSE);
			client.put("lastSeen", 0L);
		}
		return Store.ok("已断开");
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> poll(Store store, Map<String, Object> request) {
		Map<String, Object> client = client(store, request.get("CLIENTID"));
		if (client == null) {
			return Store.error("客户端没有连接");
		}
		if (!String.valueOf(client.get("connection")).equals(request.get("CONNECTION"))) {
			Map<String, Object> answer = Store.error("该账号已在其它地方登录");
			answer.put("ELSEWHERE", "Y");
			return answer;
		}
		client.put("lastSeen", System.currentTimeMillis());
		List<Object> waiting = (List<Object>) store.map("chatInbox").remove(String.valueOf(request.get("CLIENTID")));
		Map<String, Object> answer = Store.ok();
		answer.put("MESSAGES", waiting != null ? waiting : new ArrayList<Object>());
		return answer;
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> send(Store store, Map<String, Object> request) {
		String to = (String) request.get("TO");
		String from = (String) request.get("FROM");
		Object type = request.get("TYPE");
		if (to == null || to.isEmpty() || from == null || !(type instanceof Number)) {
			return Store.error("消息接收者或者消息类型不能为空");
		}
		Map<String, Object> message = new HashMap<String, Object>();
		String msgId = request.get("MSGID") != null ? (String) request.get("MSGID")
				: UUID.randomUUID().toString().replace("-", "");
		long time = System.currentTimeMillis();
		message.put("MSGID", msgId);
		message.put("FROM", from);
		message.put("TO", to);
		message.put("TYPE", ((Number) type).intValue());
		message.put("TIME", String.valueOf(time));
		if (((Number) type).intValue() == 3) {
			byte[] file = (byte[]) request.get("FILE");
			if (file == null) {
				return Store.error("发送文件不存在");
			}
			message.put("URL", store.storeFile("chat-" + msgId + "-" + new File(String.valueOf(request.get("FILENAME"))).getName(), file));
		} else {
			message.put("TEXT", request.get("TEXT"));
		}
		List<Object> inbox = (List<Object>) store.map("chatInbox").get(to);
		if (inbox == null) {
			inbox = new ArrayList<Object>();
			store.map("chatInbox").put(to, inbox);
		}
		inbox.add(message);
		store.list("chatMessages").add(message);
		// a sender that never connected (e.g. the command line below) counts as seen too
		Map<String, Object> sender = client(store, from);
		if (sender == null) {
			sender = new HashMap<String, Object>();
			store.map("chatClients").put(from, sender);
		}
		sender.put("lastSeen", time);
		Map<String, Object> answer = Store.ok("已发送");
		answer.put("MSGID", msgId);
		answer.put("TIME", message.get("TIME"));
		if (message.get("URL") != null) {
			answer.put("URL", message.get("URL"));
		}
		return answer;
	}

	static Map<String, Object> state(Store store, Map<String, Object> request) {
		List<Object> states = new ArrayList<Object>();
		Object ids = request.get("CLIENTIDS");
		if (ids instanceof List) {
			for (Object id : (List<?>) ids) {
				Map<String, Object> state = new HashMap<String, Object>();
				state.put("CLIENTID", id);
				state.put("ONLINE", online(client(store, id)) ? "Y" : "N");
				states.add(state);
			}
		}
		Map<String, Object> answer = Store.ok();
		answer.put("STATES", states);
		return answer;
	}

	static boolean online(Map<String, Object> client) {
		if (client == null) {
			return false;
		}
		Object seen = client.get("lastSeen");
		return Boolean.TRUE.equals(client.get("connected"))
				|| (seen instanceof Number && System.currentTimeMillis() - ((Number) seen).longValue() < RECENT_MILLIS);
	}

	/**
	 * A second chat client: sends one message to a client id, e.g. to the teacher's app
	 * ("YOUR_CLIENT_ID") from the client its chat screen talks to ("YOUR_TARGET_CLIENT_ID").
	 * Args: server address, from, to, then the text, or --voice and a voice file (AMR).
	 */
	public static void main(String[] args) throws Exception {
		if (args.length < 4 || (args[3].equals("--voice") && args.length < 5)) {
			System.err.println("usage: school.Chat <server> <from> <to> <text> | <server> <from> <to> --voice <file>");
			System.exit(2);
		}
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("JUDGEMETHOD", "CHAT-SEND");
		request.put("FROM", args[1]);
		request.put("TO", args[2]);
		if (args[3].equals("--voice")) {
			File file = new File(args[4]);
			request.put("TYPE", 3);
			request.put("FILENAME", file.getName());
			request.put("FILE", Files.readAllBytes(file.toPath()));
		} else {
			request.put("TYPE", 1);
			request.put("TEXT", args[3]);
		}
		// the interface's own class loader: a caller's context class loader may not see this copy of it
		UserLogAPI api = (UserLogAPI) new HessianProxyFactory().create(UserLogAPI.class, args[0] + "/ucs/im",
				UserLogAPI.class.getClassLoader());
		System.out.println(api.invokeService(request));
	}
}
