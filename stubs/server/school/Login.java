// A replacement for the school server, for running and testing the app:
// the login area. Teachers live in the store's "teachers" map, keyed by account
// (seed: stubs/seed/teachers.json); a password change elsewhere changes their "password".
package school;

import java.util.Map;

public class Login implements Area {
	/** The teacher's fields the app keeps after login (AccessTokenKeeper.writeAccessToken, LoginResultListener). */
	private static final String[] FIELDS = {
		"nick_name", "name", "class_id", "all_flower", "now_flower", "headpicture",
		"unit_type", "unit_id", "signup_name", "unit_name",
	};

	@Override
	public void register(Dispatcher dispatcher, final Store store) {
		dispatcher.open("TEACHER-LOGIN", request -> login(store, request));
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> login(Store store, Map<String, Object> request) {
		String account = (String) request.get("USERID");
		Object password = request.get("PASSWORD");
		Map<String, Object> teacher = account == null ? null : (Map<String, Object>) store.map("teachers").get(account);
		if (teacher == null || password == null || !password.equals(teacher.get("password"))) {
			return Store.error("账号或密码错误");
		}
		Map<String, Object> answer = Store.ok("登录成功");
		answer.put("SESSION", store.newSession(account));
		for (String field : FIELDS) {
			Object value = teacher.get(field);
			answer.put(field, value == null ? "" : String.valueOf(value));
		}
		return answer;
	}
}
