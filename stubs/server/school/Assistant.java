// A replacement for the school server, for running and testing the app:
// the teacher assistant area (seed: stubs/seed/assistant.json). "plans" are a centre's weekly
// teaching plans (one per weekday, class and time), "day_plans" a kindergarten's day of teaching
// activities per weekday, "baike" the encyclopedia and "zixun" the announcements that pushes point
// at. Adverts are hometab's "adverts" (stubs/seed/home.json). Pictures are named in the seed and
// served as Store.picture draws them.
package school;

import static school.Store.byId;
import static school.Store.row;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Assistant implements Area {
	/** Rows per page of the encyclopedia; GETTIMES is the page, from 0. */
	static final int PAGE = 6;
	/** By Calendar.DAY_OF_WEEK - 1, as the app counts its weekno. */
	static final String[] WEEKDAYS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	@Override
	public void register(Dispatcher dispatcher, final Store store) {
		dispatcher.on("TEACHER-PLANINFO", request -> weekPlans(store, request));
		dispatcher.on("TEACHER-PLANDETAIL", request -> planDetail(store, request));
		dispatcher.on("TEACHER-PLAN-LEFT", request -> monthActivities(store, request));
		dispatcher.on("TEACHER-PLAN-LEFTINFO", request -> dayActivities(store, request));
		dispatcher.on("TEACH_KNOWLEDGELISTINFO", request -> baikeList(store, request));
		dispatcher.on("TEACH_KNOWLEDGEDETAILINFO", request -> article(store, request, "baike", "TEACHKNOWLEDGEDETAILINFO"));
		dispatcher.on("ADVERT_DETAILINFO", request -> advert(store, request));
		dispatcher.on("TEACHER_ZIXUNLISTINFO", request -> article(store, request, "zixun", "TEACHER_ZIXUNLISTINFO"));
	}

	/**
	 * The plans of the teacher's unit on the days of week week_day (1 to 6, weeks from Sunday) of
	 * year_month (yyyyMM), by date and start; rows: [0] id, [1] day "dd", [2] weekday, [3] start
	 * "HHmm", [4] end, [5] class name, [6] content.
	 */
	static Map<String, Object> weekPlans(Store store, Map<String, Object> request) throws ParseException {
		Calendar day = month((String) request.get("year_month"));
		int week = Integer.parseInt((String) request.get("week_day"));
		List<Map<String, Object>> plans = ofUnit(store, "plans", request);
		plans.sort((a, b) -> ((String) a.get("start")).compareTo((String) b.get("start")));
		List<Object> rows = new ArrayList<Object>();
		for (int month = day.get(Calendar.MONTH); day.get(Calendar.MONTH) == month; day.add(Calendar.DAY_OF_MONTH, 1)) {
			if (day.get(Calendar.WEEK_OF_MONTH) != week) {
				continue;
			}
			String weekday = WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1];
			for (Map<String, Object> plan : plans) {
				if (weekday.equals(plan.get("weekday"))) {
					rows.add(row(plan.get("id"), String.format("%02d", day.get(Calendar.DAY_OF_MONTH)), weekday,
							plan.get("start"), plan.get("end"), className(store, plan.get("class_id")), plan.get("content")));
				}
			}
		}
		if (rows.isEmpty()) {
			return Store.error("本周暂无教学计划");
		}
		Map<String, Object> answer = Store.ok();
		answer.put("TEACHERPLANLISTINFO", rows);
		return answer;
	}

	/** A plan's parts: "O0n" + each content line, "C0n" + each note, "E001" + the extension. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> planDetail(Store store, Map<String, Object> request) {
		Map<String, Object> plan = byId(store.list("plans"), request.get("ID"));
		if (plan == null) {
			return Store.error("教案不存在或已删除");
		}
		List<Object> parts = new ArrayList<Object>();
		List<Object> contents = (List<Object>) plan.get("contents");
		for (int i = 0; i < contents.size(); i++) {
			parts.add("O0" + (i + 1) + contents.get(i));
		}
		List<Object> notes = (List<Object>) plan.get("notes");
		for (int i = 0; i < notes.size(); i++) {
			parts.add("C0" + (i + 1) + notes.get(i));
		}
		parts.add("E001" + plan.get("extension"));
		Map<String, Object> answer = Store.ok();
		answer.put("TEACHERPLANMOREINFO", parts);
		return answer;
	}

	/**
	 * The days of yearmonthday (yyyyMM) that the unit (UNITID) has teaching activities on; rows:
	 * [0] the day's activities, [1] date yyyyMMdd, [2] weekday, [3] theme.
	 */
	static Map<String, Object> monthActivities(Store store, Map<String, Object> request) throws ParseException {
		SimpleDateFormat date = new SimpleDateFormat("yyyyMMdd");
		List<Object> rows = new ArrayList<Object>();
		Calendar day = month((String) request.get("yearmonthday"));
		for (int month = day.get(Calendar.MONTH); day.get(Calendar.MONTH) == month; day.add(Calendar.DAY_OF_MONTH, 1)) {
			Map<String, Object> plan = dayPlan(store, request.get("UNITID"), WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1]);
			if (plan != null) {
				rows.add(row("上午：" + activity(plan, "morning") + "；下午：" + activity(plan, "afternoon"),
						date.format(day.getTime()), plan.get("weekday"), plan.get("theme")));
			}
		}
		if (rows.isEmpty()) {
			return Store.error("本月暂无教学活动");
		}
		Map<String, Object> answer = Store.ok();
		answer.put("TEACHERPLANLISTINFO", rows);
		return answer;
	}

	/**
	 * The teaching activities of the teacher's unit on yearmonthday (yyyyMMdd), whose weekno (0 for
	 * Sunday) the request names too: MONING and AFTER, each a list of one {activity, game}.
	 */
	static Map<String, Object> dayActivities(Store store, Map<String, Object> request) throws ParseException {
		Calendar day = Calendar.getInstance();
		day.setTime(parse("yyyyMMdd", (String) request.get("yearmonthday")));
		if (!String.valueOf(day.get(Calendar.DAY_OF_WEEK) - 1).equals(request.get("weekno"))) {
			return Store.error("日期和星期不一致");
		}
		Map<String, Object> plan = dayPlan(store, store.teacher(request).get("unit_id"), WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1]);
		if (plan == null) {
			return Store.error("当天没有教学活动");
		}
		Map<String, Object> answer = Store.ok();
		answer.put("MONING", half(plan, "morning"));
		answer.put("AFTER", half(plan, "afternoon"));
		return answer;
	}

	/** The page GETTIMES (from 0) of the encyclopedia; rows: [0] id, [1] title. Past the end: "0001". */
	static Map<String, Object> baikeList(Store store, Map<String, Object> request) {
		List<Object> rows = new ArrayList<Object>();
		for (Object item : Store.page(store.list("baike"), request, PAGE)) {
			Map<?, ?> entry = (Map<?, ?>) item;
			rows.add(row(entry.get("id"), entry.get("title")));
		}
		if (rows.isEmpty()) {
			return Store.error("没有更多了");
		}
		Map<String, Object> answer = Store.ok();
		answer.put("TEACHKNOWLEDGELISTINFO", rows);
		return answer;
	}

	/**
	 * The entry ID of the store's list key, as Baikeinfo shows it: [0] id, [1] title, [2] source,
	 * [3] time, then "0," + a paragraph or "1," + a picture's URL.
	 */
	@SuppressWarnings("unchecked")
	static Map<String, Object> article(Store store, Map<String, Object> request, String key, String answerKey) {
		Map<String, Object> entry = byId(store.list(key), request.get("ID"));
		if (entry == null) {
			return Store.error("内容不存在或已删除");
		}
		List<Object> parts = row(entry.get("id"), entry.get("title"), entry.get("source"), entry.get("time"));
		for (Map<String, Object> part : (List<Map<String, Object>>) (List<?>) entry.get("content")) {
			parts.add(part.containsKey("picture") ? "1," + store.picture(part.get("picture")) : "0," + part.get("text"));
		}
		Map<String, Object> answer = Store.ok();
		answer.put(answerKey, parts);
		return answer;
	}

	/** The ad ID of hometab's "adverts" as its page: [0] id, [1] title, [2] source, [3] time, its picture, its paragraphs. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> advert(Store store, Map<String, Object> request) {
		Map<String, Object> advert = byId(store.list("adverts"), request.get("ID"));
		if (advert == null) {
			return Store.error("广告不存在或已下线");
		}
		List<Object> parts = row(advert.get("id"), advert.get("title"), advert.get("source"), advert.get("time"),
				"1," + store.picture(advert.get("picture")));
		for (Object paragraph : (List<Object>) advert.get("paragraphs")) {
			parts.add("0," + paragraph);
		}
		Map<String, Object> answer = Store.ok();
		answer.put("ADVERTDETAILINFO", parts);
		return answer;
	}

	/** The first day of the month yyyyMM, weeks from Sunday, a first week of any length (as the app counts). */
	private static Calendar month(String yearMonth) throws ParseException {
		Calendar day = Calendar.getInstance();
		day.setFirstDayOfWeek(Calendar.SUNDAY);
		day.setMinimalDaysInFirstWeek(1);
		day.setTime(parse("yyyyMM", yearMonth));
		return day;
	}

	private static Date parse(String pattern, String text) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		return format.parse(text);
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> ofUnit(Store store, String key, Map<String, Object> request) {
		Object unitId = store.teacher(request).get("unit_id");
		List<Map<String, Object>> ofUnit = new ArrayList<Map<String, Object>>();
		for (Object entry : store.list(key)) {
			if (unitId.equals(((Map<String, Object>) entry).get("unit_id"))) {
				ofUnit.add((Map<String, Object>) entry);
			}
		}
		return ofUnit;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> dayPlan(Store store, Object unitId, String weekday) {
		for (Object entry : store.list("day_plans")) {
			Map<String, Object> plan = (Map<String, Object>) entry;
			if (plan.get("unit_id").equals(unitId) && plan.get("weekday").equals(weekday)) {
				return plan;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static String activity(Map<String, Object> plan, String half) {
		return (String) ((Map<String, Object>) plan.get(half)).get("activity");
	}

	private static List<Object> half(Map<String, Object> plan, String half) {
		List<Object> list = new ArrayList<Object>();
		list.add(plan.get(half));
		return list;
	}

	/** The name of the class (in "classes", seed classes.json), or its id when it is not there. */
	private static Object className(Store store, Object classId) {
		Map<String, Object> c = byId(store.list("classes"), classId);
		return c == null ? classId : c.get("name");
	}
}
