// A replacement for the school server, for running and testing the app:
// the home-interactive area (seed: stubs/seed/homelife.json). "family_life" holds the parents' weekly
// home-life shares of each baby with the teacher's answer (none yet: a recent share; answered: history);
// "baby_records" the teacher's in-school records, one per baby and week (year_month "yyyyMM", week_no the
// week of the month), with their pictures; "recommends" the parents' recommendations. Pictures are file
// names served at /files/; a seed picture that was never stored is drawn on first use. The babies and
// classes are the Classes area's ("babies", "classes"); a teacher sees those of her unit.
package school;

import static school.Store.text;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeLife implements Area {
	/** Rows per page of the paged lists (GETTIMES from 0). */
	static final int PAGE = 3;
	static final int MOST_PICTURES = 9;

	@Override
	public void register(Dispatcher dispatcher, final Store store) {
		dispatcher.on("FAMILYLIFE-LISTINFO", request -> familyLife(store, request));
		dispatcher.on("TEACHER-LIFERECORD-ANSWER", request -> answer(store, request));
		dispatcher.on("TEACHERWRITE-BABYSCHOOLRECORD", request -> writeRecord(store, request));
		dispatcher.on("TEACHER-DANGAN-LIST", request -> recordWeeks(store, request));
		dispatcher.on("TEACHER-DANGAN-LISTINFO", request -> recordDetail(store, request));
		dispatcher.on("RECOMMEND_LISTINFO", request -> recommends(store, request));
	}

	/** The rows of a top-level list whose key equals the value (all rows for a null key). */
	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> rows(Store store, String list, String key, Object value) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Object item : store.list(list)) {
			Map<String, Object> row = (Map<String, Object>) item;
			if (key == null || String.valueOf(value).equals(row.get(key))) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** The URLs of the named pictures (Store.picture). */
	@SuppressWarnings("unchecked")
	static ArrayList<String> urls(Store store, Object names) {
		ArrayList<String> urls = new ArrayList<String>();
		for (Object name : names == null ? new ArrayList<Object>() : (List<Object>) names) {
			urls.add(store.picture(name));
		}
		return urls;
	}

	static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(Calendar.getInstance().getTime());
	}

	/** "yyyyMMddHHmmss" as "yyyy-MM-dd HH:mm". */
	static String time(String date) {
		return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8) + " "
				+ date.substring(8, 10) + ":" + date.substring(10, 12);
	}

	/**
	 * select_way "1": the baby's shares the teacher has not answered; "2": the answered ones; newest first.
	 * Rows "0" date, "1" week, then for "1": "2" parent, "3" time, "4" text; for "2": "2" text, "3" time,
	 * "4" answer; "5" picture URLs.
	 */
	static Map<String, Object> familyLife(Store store, Map<String, Object> request) {
		if (Classes.teacherBaby(store, request, "ID") == null) {
			return Store.error("没有找到这个小朋友");
		}
		boolean recent = "1".equals(request.get("select_way"));
		List<Map<String, Object>> shares = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> share : rows(store, "family_life", "baby_id", request.get("ID"))) {
			if (text(share, "answer").isEmpty() == recent) {
				shares.add(share);
			}
		}
		shares.sort((a, b) -> text(b, "date").compareTo(text(a, "date")));
		ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		for (Map<String, Object> share : Store.page(shares, request, PAGE)) {
			HashMap<String, Object> row = new HashMap<String, Object>();
			row.put("0", share.get("date"));
			row.put("1", share.get("week"));
			row.put("2", recent ? share.get("parent") : share.get("content"));
			row.put("3", time((String) share.get("date")));
			row.put("4", recent ? share.get("content") : share.get("answer"));
			row.put("5", urls(store, share.get("pictures")));
			rows.add(row);
		}
		Map<String, Object> answer = Store.ok();
		answer.put("FAMILYLIFELISTINFO", rows);
		return answer;
	}

	/** The teacher's answer (Answer) to the baby's share of the month (year "yyyyMM") and week (weekno). */
	static Map<String, Object> answer(Store store, Map<String, Object> request) {
		String text = request.get("Answer") == null ? "" : String.valueOf(request.get("Answer")).trim();
		if (text.isEmpty()) {
			return Store.error("请填写回复信息");
		}
		if (Classes.teacherBaby(store, request, "babyid") == null) {
			return Store.error("没有找到这个小朋友");
		}
		for (Map<String, Object> share : rows(store, "family_life", "baby_id", request.get("babyid"))) {
			if (text(share, "date").startsWith(String.valueOf(request.get("year")))
					&& String.valueOf(request.get("weekno")).equals(share.get("week"))) {
				share.put("answer", text);
				share.put("answer_teacher", text(store.teacher(request), "name"));
				share.put("answer_date", now("yyyyMMddHHmmss"));
				return Store.ok("回复成功");
			}
		}
		return Store.error("没有找到这条家生活记录");
	}

	/**
	 * The week's record of the baby (class_id, baby_id): classinfo, extend, comment and the pictures, Base64
	 * in baby_picbyte with their suffixes in baby_picjpg. It replaces a record of the same week.
	 */
	@SuppressWarnings("unchecked")
	static Map<String, Object> writeRecord(Store store, Map<String, Object> request) {
		Map<String, Object> baby = Classes.teacherBaby(store, request, "baby_id");
		if (baby == null || !baby.get("class_id").equals(request.get("class_id"))) {
			return Store.error("没有找到这个小朋友");
		}
		String[] texts = new String[3];
		for (int i = 0; i < texts.length; i++) {
			Object text = request.get(new String[] { "classinfo", "extend", "comment" }[i]);
			texts[i] = text == null ? "" : String.valueOf(text).trim();
		}
		if (texts[0].isEmpty() && texts[1].isEmpty() && texts[2].isEmpty()) {
			return Store.error("亲，至少填一项哟...");
		}
		List<Object> data = request.get("baby_picbyte") == null ? new ArrayList<Object>() : (List<Object>) request.get("baby_picbyte");
		List<Object> suffixes = request.get("baby_picjpg") == null ? new ArrayList<Object>() : (List<Object>) request.get("baby_picjpg");
		if (data.size() != suffixes.size()) {
			return Store.error("照片和照片格式的个数不一致");
		}
		if (data.size() > MOST_PICTURES) {
			return Store.error("最多上传9张照片");
		}
		String date = now("yyyyMMddHHmmss");
		List<String> pictures = new ArrayList<String>();
		for (int i = 0; i < data.size(); i++) {
			byte[] bytes;
			try {
				bytes = Base64.getMimeDecoder().decode(String.valueOf(data.get(i)));
			} catch (IllegalArgumentException e) {
				return Store.error("第" + (i + 1) + "张照片已损坏");
			}
			String name = "record-" + String.valueOf(request.get("baby_id")).toLowerCase() + "-" + date + "-" + (i + 1)
					+ "." + String.valueOf(suffixes.get(i)).toLowerCase();
			store.storeFile(name, bytes);
			pictures.add(name);
		}
		Calendar today = Calendar.getInstance();
		today.setFirstDayOfWeek(Calendar.MONDAY);
		today.setMinimalDaysInFirstWeek(1);
		Map<String, Object> record = new LinkedHashMap<String, Object>();
		record.put("class_id", request.get("class_id"));
		record.put("baby_id", request.get("baby_id"));
		record.put("year_month", now("yyyyMM"));
		record.put("week_no", String.valueOf(today.get(Calendar.WEEK_OF_MONTH)));
		record.put("date", date);
		record.put("classinfo", texts[0]);
		record.put("extend", texts[1]);
		record.put("comment", texts[2]);
		record.put("parent_answer", "");
		record.put("teacher", text(store.teacher(request), "name"));
		record.put("pictures", pictures);
		store.list("baby_records").remove(record(store, record.get("baby_id"), record.get("year_month"), record.get("week_no")));
		store.list("baby_records").add(0, record);
		return Store.ok("档案添加成功");
	}

	static Map<String, Object> record(Store store, Object babyId, Object yearMonth, Object weekNo) {
		for (Map<String, Object> record : rows(store, "baby_records", "baby_id", babyId)) {
			if (String.valueOf(yearMonth).equals(record.get("year_month")) && String.valueOf(weekNo).equals(record.get("week_no"))) {
				return record;
			}
		}
		return null;
	}

	/** The weeks that have a record of the baby (BabyID) in the class (Classid), newest first: [baby id, year_month, week_no]. */
	static Map<String, Object> recordWeeks(Store store, Map<String, Object> request) {
		if (Classes.teacherBaby(store, request, "BabyID") == null) {
			return Store.error("没有找到这个小朋友");
		}
		List<Map<String, Object>> records = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> record : rows(store, "baby_records", "baby_id", request.get("BabyID"))) {
			if (record.get("class_id").equals(request.get("Classid"))) {
				records.add(record);
			}
		}
		records.sort((a, b) -> (text(b, "year_month") + text(b, "week_no"))
				.compareTo(text(a, "year_month") + text(a, "week_no")));
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> record : Store.page(records, request, PAGE)) {
			rows.add(new ArrayList<String>(Arrays.asList(text(record, "baby_id"), text(record, "year_month"),
					text(record, "week_no"))));
		}
		Map<String, Object> answer = Store.ok();
		answer.put("TEACHER_DANGAN_LIST", rows);
		return answer;
	}

	/**
	 * The week's record: one row [0] baby name, [1] baby remark, [2] date, [3] class name, [4] baby picture,
	 * [5] classinfo, [6] extend, [7] comment, [8] parent's answer; and its picture URLs.
	 */
	static Map<String, Object> recordDetail(Store store, Map<String, Object> request) {
		Map<String, Object> baby = Classes.teacherBaby(store, request, "BabyID");
		Map<String, Object> record = baby == null ? null : record(store, request.get("BabyID"), request.get("year_month"), request.get("week_no"));
		if (record == null) {
			return Store.error("没有找到这份档案");
		}
		Map<String, Object> schoolClass = Classes.teacherClass(store, request, record.get("class_id"));
		String className = schoolClass == null ? "" : text(schoolClass, "name");
		List<String> row = new ArrayList<String>(Arrays.asList(text(baby, "name"), text(baby, "remark"),
				text(record, "date"), className, text(baby, "picture")));
		for (String key : new String[] { "classinfo", "extend", "comment", "parent_answer" }) {
			row.add(text(record, key));
		}
		Map<String, Object> answer = Store.ok();
		answer.put("TEACHER_DANGAN_LISTINFO", new ArrayList<Object>(Arrays.asList(row)));
		answer.put("SCHOOL_RECORDPIC", urls(store, record.get("pictures")));
		return answer;
	}

	/** The recommendations of the parents of the teacher's babies, newest first: [baby id, title, time]. */
	static Map<String, Object> recommends(Store store, Map<String, Object> request) {
		List<String> babies = Classes.teacherBabies(store, request);
		List<Map<String, Object>> recommends = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> recommend : rows(store, "recommends", null, null)) {
			if (babies.contains(recommend.get("baby_id"))) {
				recommends.add(recommend);
			}
		}
		recommends.sort((a, b) -> text(b, "time").compareTo(text(a, "time")));
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> recommend : Store.page(recommends, request, PAGE)) {
			rows.add(new ArrayList<String>(Arrays.asList(text(recommend, "baby_id"), text(recommend, "title"),
					text(recommend, "time"))));
		}
		Map<String, Object> answer = Store.ok();
		answer.put("RECOMMENDLISTINFO", rows);
		return answer;
	}
}
