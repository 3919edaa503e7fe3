// A replacement for the school server, for running and testing the app:
// the centre area. A unit's activities (with their pictures and sign-ups) live in the store's
// "activities" list and its notices in "notices" (seed: stubs/seed/centre.json). Pictures are
// named in the seed; each is drawn once and served from /files/<name> (Store.picture).
package school;

import static school.Store.byId;
import static school.Store.row;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Centre implements Area {
	/** Rows per page of the activity and notice lists; GETTIMES is the page, from 0. */
	static final int PAGE = 5;
	/** Rows per page of an activity's sign-ups. */
	static final int JOIN_PAGE = 10;

	@Override
	public void register(Dispatcher dispatcher, final Store store) {
		dispatcher.on("ACT-LISTINFO", request -> activities(store, request));
		dispatcher.on("ACT-DETAILINFO", request -> activityTop(store, request));
		dispatcher.on("ACT-MOREINFO", request -> activityMore(store, request));
		dispatcher.on("ACT-JOININFO", request -> joined(store, request));
		dispatcher.on("ACT-JOINDETAILINFO", request -> signUps(store, request));
		dispatcher.on("NOT-LISTINFO", request -> notices(store, request));
		dispatcher.on("NOT-MOREINFO", request -> notice(store, request));
	}

	/** Rows: [0] photo, [1] id, [2] title, [3] time, [4] signed up, [5] places, [6] description, [7] state, [8] status. */
	static Map<String, Object> activities(Store store, Map<String, Object> request) {
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> a : Store.page(ofUnit(store.list("activities"), request.get("unit_id")), request, PAGE)) {
			rows.add(row(store.picture(a.get("photo")), a.get("id"), a.get("title"), a.get("time"), signedUp(a),
					a.get("places"), a.get("description"), a.get("state"), a.get("status")));
		}
		Map<String, Object> answer = Store.ok();
		answer.put("ACTLISTINFO", rows);
		return answer;
	}

	/**
	 * [0] id, [1] title, [2] author, [3] time, [4] avatar, [5] photo, [6] content, [7] target, [8] places,
	 * [9] signed up, [10] state, [11] tag heading, [12] tags (split on "；").
	 */
	static Map<String, Object> activityTop(Store store, Map<String, Object> request) {
		Map<String, Object> a = activity(store, request, "ID");
		if (a.get("ERRORCODE") != null) {
			return a;
		}
		Map<String, Object> answer = Store.ok();
		answer.put("ACTDETAILINFO", row(a.get("id"), a.get("title"), a.get("author"), a.get("time"),
				store.picture(a.get("avatar")), store.picture(a.get("photo")), a.get("content"), a.get("target"),
				a.get("places") + "人", signedUp(a) + "人", a.get("state"), a.get("tag_title"), a.get("tags")));
		return answer;
	}

	/** [0] id, then "0:" + a paragraph or "1:" + a picture's URL. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> activityMore(Store store, Map<String, Object> request) {
		Map<String, Object> a = activity(store, request, "ID");
		if (a.get("ERRORCODE") != null) {
			return a;
		}
		List<Object> parts = row(a.get("id"));
		for (Map<String, Object> part : (List<Map<String, Object>>) a.get("more")) {
			parts.add(part.containsKey("picture") ? "1:" + store.picture(part.get("picture")) : "0:" + part.get("text"));
		}
		Map<String, Object> answer = Store.ok();
		answer.put("ACTMOREINFO", parts);
		return answer;
	}

	/** The people signed up, for the detail's grid; rows: [0] picture, [1] name. */
	static Map<String, Object> joined(Store store, Map<String, Object> request) {
		Map<String, Object> a = activity(store, request, "activity_id");
		if (a.get("ERRORCODE") != null) {
			return a;
		}
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> s : Store.page(signUpsOf(a), request, JOIN_PAGE)) {
			rows.add(row(store.picture(s.get("picture")), s.get("name")));
		}
		Map<String, Object> answer = Store.ok();
		answer.put("ACTJOINLISTINFO", rows);
		return answer;
	}

	/** The sign-up info; rows: [0] name, [1] date, [2] number of people. */
	static Map<String, Object> signUps(Store store, Map<String, Object> request) {
		Map<String, Object> a = activity(store, request, "activity_id");
		if (a.get("ERRORCODE") != null) {
			return a;
		}
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> s : Store.page(signUpsOf(a), request, JOIN_PAGE)) {
			rows.add(row(s.get("name"), s.get("date"), s.get("count") + "人"));
		}
		Map<String, Object> answer = Store.ok();
		answer.put("ACTJOINDETAILINFO", rows);
		return answer;
	}

	/** Rows: [0] picture, [1] id, [2] title, [3] time. */
	static Map<String, Object> notices(Store store, Map<String, Object> request) {
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> n : Store.page(ofUnit(store.list("notices"), request.get("unit_id")), request, PAGE)) {
			rows.add(row(store.picture(n.get("picture")), n.get("id"), n.get("title"), n.get("time")));
		}
		Map<String, Object> answer = Store.ok();
		answer.put("NOTLISTINFO", rows);
		return answer;
	}

	/** [0] id, [1] title, [2] time, [3] author, [4...] "0:" + each paragraph. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> notice(Store store, Map<String, Object> request) {
		Map<String, Object> n = byId(store.list("notices"), request.get("ID"));
		if (n == null) {
			return Store.error("公告不存在或已删除");
		}
		List<Object> parts = row(n.get("id"), n.get("title"), n.get("time"), n.get("author"));
		for (Object paragraph : (List<Object>) n.get("paragraphs")) {
			parts.add("0:" + paragraph);
		}
		Map<String, Object> answer = Store.ok();
		answer.put("NOTMOREINFO", parts);
		return answer;
	}

	/** The activity named by the request's key, or the error answer (which holds an ERRORCODE). */
	private static Map<String, Object> activity(Store store, Map<String, Object> request, String key) {
		Map<String, Object> a = byId(store.list("activities"), request.get(key));
		return a != null ? a : Store.error("活动不存在或已删除");
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> ofUnit(List<Object> entries, Object unitId) {
		List<Map<String, Object>> ofUnit = new ArrayList<Map<String, Object>>();
		for (Object entry : entries) {
			if (((Map<String, Object>) entry).get("unit_id").equals(unitId)) {
				ofUnit.add((Map<String, Object>) entry);
			}
		}
		return ofUnit;
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> signUpsOf(Map<String, Object> activity) {
		return (List<Map<String, Object>>) (List<?>) activity.get("signups");
	}

	/** The number of people signed up: the sum of the sign-ups' counts. */
	private static String signedUp(Map<String, Object> activity) {
		int people = 0;
		for (Map<String, Object> s : signUpsOf(activity)) {
			people += Integer.parseInt(String.valueOf(s.get("count")));
		}
		return String.valueOf(people);
	}
}
