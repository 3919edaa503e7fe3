// A replacement for the school server, for running and testing the app:
// finds the handler for a request's JUDGEMETHOD, checks the session that the request carries
// (USERID and SESSION, as issued at login), and turns its failures into "0001" answers.
package school;

import java.util.HashMap;
import java.util.Map;

public class Dispatcher {
	/** Answers one kind of request (one JUDGEMETHOD). */
	public interface Handler {
		Map<String, Object> handle(Map<String, Object> request) throws Exception;
	}

	private final Map<String, Handler> handlers = new HashMap<String, Handler>();
	private final Store store;

	Dispatcher(Store store) {
		this.store = store;
	}

	/** Registers the handler for a JUDGEMETHOD whose requests carry the session from login. */
	public void on(String judgeMethod, final Handler handler) {
		open(judgeMethod, new Handler() {
			public Map<String, Object> handle(Map<String, Object> request) throws Exception {
				Map<String, Object> expired = store.checkSession(request);
				return expired != null ? expired : handler.handle(request);
			}
		});
	}

	/** Registers the handler for a JUDGEMETHOD that needs no session; twice is a mistake. */
	public void open(String judgeMethod, Handler handler) {
		if (handlers.containsKey(judgeMethod)) {
			throw new IllegalStateException("JUDGEMETHOD registered twice: " + judgeMethod);
		}
		handlers.put(judgeMethod, handler);
	}

	/** Answers a request; one request at a time, so handlers see and change the store alone. */
	@SuppressWarnings("unchecked")
	synchronized Map<String, Object> dispatch(Map<?, ?> request) {
		Object method = request == null ? null : request.get("JUDGEMETHOD");
		Handler handler = handlers.get(method);
		if (handler == null) {
			return Store.error("未知的请求：" + method);
		}
		try {
			Map<String, Object> answer = handler.handle((Map<String, Object>) request);
			return answer != null ? answer : Store.error("服务器没有应答：" + method);
		} catch (Exception e) {
			System.err.println("school server: " + method + " failed");
			e.printStackTrace();
			return Store.error("服务器出错：" + e);
		}
	}
}
