// A replacement for the school server, for running and testing the app:
// the user centre area (seed: stubs/seed/user.json). It changes the teachers of the store's
// "teachers" map (Login's, keyed by account): nick_name, signup_name, headpicture and password,
// so the next login answers the new values; red flowers are the teacher's all_flower/now_flower.
// "child_money" holds each account's coins (童币); "suggestions" keeps every feedback sent.
// Its JUDGEMETHODs (keys of the request besides USERID/SESSION → keys of the answer):
//   TEACHER-REDFLOWER       → TEACHERREDFLOWERINFO: [account, all_flower, now_flower]
//   TEACHER_MY_CHILDMONEY   → TEACHER_MY_CHILDMONEY: [account, coins]
//   TEACH_UPDATENICKNAME    NICKNAME
//   TEACH_UPDATESIGNUPNAME  SIGNUPNAME
//   TEACHER-UPDATEPICTUR    FILEPIX (the extension), INPUTBYTE (Base64) → headpicture: the URL of
//                           the picture, stored as <account>.<FILEPIX> (the name the app expects)
//   TEACHER-MODIFYPASSWORD  OLDPASSWORD, NEWPASSWORD
//   TEACHER-SUGGEST         SUGGEST, unit_id, class_id
package school;

import static school.Store.row;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

public class User implements Area {
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	@Override
	public void register(Dispatcher dispatcher, final Store store) {
		dispatcher.on("TEACHER-REDFLOWER", request -> redFlowers(store, request));
		dispatcher.on("TEACHER_MY_CHILDMONEY", request -> childMoney(store, request));
		dispatcher.on("TEACH_UPDATENICKNAME", request -> change(store, request, "nick_name", "NICKNAME", "昵称修改成功"));
		dispatcher.on("TEACH_UPDATESIGNUPNAME", request -> change(store, request, "signup_name", "SIGNUPNAME", "签名修改成功"));
		dispatcher.on("TEACHER-UPDATEPICTUR", request -> headPicture(store, request));
		dispatcher.on("TEACHER-MODIFYPASSWORD", request -> password(store, request));
		dispatcher.on("TEACHER-SUGGEST", request -> suggest(store, request));
	}

	static Map<String, Object> redFlowers(Store store, Map<String, Object> request) {
		Map<String, Object> teacher = store.teacher(request);
		Map<String, Object> answer = Store.ok();
		answer.put("TEACHERREDFLOWERINFO", row(request.get("USERID"), teacher.get("all_flower"), teacher.get("now_flower")));
		return answer;
	}

	static Map<String, Object> childMoney(Store store, Map<String, Object> request) {
		Object coins = store.map("child_money").get(String.valueOf(request.get("USERID")));
		Map<String, Object> answer = Store.ok();
		answer.put("TEACHER_MY_CHILDMONEY", row(request.get("USERID"), coins == null ? "0" : coins));
		return answer;
	}

	/** Sets the teacher's field to the request's value (nick name, signature). */
	static Map<String, Object> change(Store store, Map<String, Object> request, String field, String key, String done) {
		Object value = request.get(key);
		store.teacher(request).put(field, value == null ? "" : String.valueOf(value));
		return Store.ok(done);
	}

	static Map<String, Object> headPicture(Store store, Map<String, Object> request) {
		Object data = request.get("INPUTBYTE");
		byte[] bytes;
		try {
			bytes = data == null ? new byte[0] : Base64.getMimeDecoder().decode(String.valueOf(data));
		} catch (IllegalArgumentException e) {
			bytes = new byte[0];
		}
		if (bytes.length == 0) {
			return Store.error("头像上传失败：没有图片");
		}
		String url = store.storeFile(request.get("USERID") + "." + request.get("FILEPIX"), bytes);
		store.teacher(request).put("headpicture", url);
		Map<String, Object> answer = Store.ok("头像修改成功");
		answer.put("headpicture", url);
		return answer;
	}

	static Map<String, Object> password(Store store, Map<String, Object> request) {
		Map<String, Object> teacher = store.teacher(request);
		Object newPassword = request.get("NEWPASSWORD");
		if (!String.valueOf(teacher.get("password")).equals(request.get("OLDPASSWORD"))) {
			return Store.error("原密码错误");
		}
		if (newPassword == null || String.valueOf(newPassword).isEmpty()) {
			return Store.error("新密码不能为空");
		}
		teacher.put("password", String.valueOf(newPassword));
		return Store.ok("密码修改成功");
	}

	static Map<String, Object> suggest(Store store, Map<String, Object> request) {
		Object text = request.get("SUGGEST");
		if (text == null || String.valueOf(text).trim().isEmpty()) {
			return Store.error("建议不能为空");
		}
		Map<String, Object> suggestion = new LinkedHashMap<String, Object>();
		suggestion.put("account", request.get("USERID"));
		suggestion.put("text", String.valueOf(text));
		suggestion.put("unit_id", request.get("unit_id"));
		suggestion.put("class_id", request.get("class_id"));
		suggestion.put("time", LocalDateTime.now().format(TIME));
		store.list("suggestions").add(suggestion);
		return Store.ok("感谢您的宝贵意见！");
	}
}
