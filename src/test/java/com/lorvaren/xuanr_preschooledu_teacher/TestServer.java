package com.lorvaren.xuanr_preschooledu_teacher;

import java.io.File;
import java.util.List;
import java.util.Map;

import school.SchoolServer;

/**
 * The school-server replacement for the tests, on one port for the whole run, since the app reads
 * the address once. Each start gives fresh seed data.
 */
public class TestServer {
	private static SchoolServer server;

	/** Starts the server, or starts it again with fresh data, and points the app at it. */
	public static synchronized void start() throws Exception {
		int port = 0;
		if (server != null) {
			port = server.port();
			server.stop();
		}
		server = SchoolServer.start(port, new File("stubs/seed"));
		System.setProperty("school.server", server.base());
	}

	/** The server's data, as the requests left it. */
	@SuppressWarnings("unchecked")
	public static <T> T data(String key) {
		return (T) server.store().data().get(key);
	}

	/** The first entry of the server's list whose key holds the value, or null. */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> row(String list, String key, String value) {
		for (Object row : TestServer.<List<Object>>data(list)) {
			if (value.equals(((Map<String, Object>) row).get(key))) {
				return (Map<String, Object>) row;
			}
		}
		return null;
	}

	/** The last entry of the server's list. */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> last(String list) {
		List<Object> rows = data(list);
		return (Map<String, Object>) rows.get(rows.size() - 1);
	}
}
