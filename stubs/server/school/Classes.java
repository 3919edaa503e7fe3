// A replacement for the school server, for running and testing the app:
// the class management area (seed: stubs/seed/classes.json). "classes" lists each class with its
// unit; "babies" holds each baby (by id) with its class, its details and its parents' main and
// sub accounts; "sign_plans" the courses (or, in a kindergarten, the daily arrival) babies are
// signed for, "sign_records" each confirmed sign (a plan, a class time, a sign type, the babies);
// "leaves" the parents' leave requests with the teachers' replies. A teacher sees her unit.
package school;

import static school.Store.text;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Classes implements Area {
	/** Classes per page of CLASS-LISTINFO (the roster loads more as it is scrolled). */
	static final int CLASS_PAGE = 2;
	/** Rows per page of the other paged lists (sign history, leave lists). */
	static final int PAGE = 4;
	static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
	/** The sign type of each confirm request (the app's SIGNTYPE 0, 1, 2). */
	static final String[] SIGN_METHODS = { "TEACHER-SIGNUPBABY", "TEACHER-SIGNUPYE", "TEACHER-SIGNLEAVE" };
	static final String[] SIGN_NAMES = { "签到", "到园", "离园" };

	@Override
	public void register(Dispatcher dispatcher, final Store store) {
		dispatcher.on("CLASS-LISTINFO", request -> classList(store, request));
		dispatcher.on("BABY-DETAILINFO", request -> babyDetail(store, request, true));
		dispatcher.on("CHILDBABY-DETAILINFO", request -> babyDetail(store, request, false));
		dispatcher.on("MAINACC-DETAILINFO", request -> mainAccount(store, request));
		dispatcher.on("SUBACC-DETAILINFO", request -> subAccounts(store, request));
		dispatcher.on("TEACHER-SIGNUPINFO", request -> signPlans(store, request));
		dispatcher.on("FINISH-SIGNUPBABY", request -> signBabies(store, request));
		for (int type = 0; type < SIGN_METHODS.length; type++) {
			final String signType = String.valueOf(type);
			dispatcher.on(SIGN_METHODS[type], request -> sign(store, request, signType));
		}
		dispatcher.on("HISTORY-SIGNUPINFO", request -> signHistory(store, request));
		dispatcher.on("TEACHER-GETLEAVELIST", request -> leaveList(store, request));
		dispatcher.on("TEACHER-GETLEAVEINFO", request -> leaveDetail(store, request));
		dispatcher.on("TEACHER-CHECKLEAVEINFO", request -> replyLeave(store, request));
		dispatcher.on("TEACHER-GETLEAVE-BABYLIST", request -> leaveBabies(store, request));
		dispatcher.on("TEACHER-GETLEAVE-HOSTORYLIST", request -> babyLeaves(store, request));
	}

	/** The classes of the teacher's unit, in seed order. */
	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> teacherClasses(Store store, Map<String, Object> request) {
		Object unit = store.teacher(request).get("unit_id");
		List<Map<String, Object>> classes = new ArrayList<Map<String, Object>>();
		for (Object item : store.list("classes")) {
			Map<String, Object> schoolClass = (Map<String, Object>) item;
			if (unit.equals(schoolClass.get("unit_id"))) {
				classes.add(schoolClass);
			}
		}
		return classes;
	}

	/** The ids of the babies of the teacher's unit, in seed order. */
	@SuppressWarnings("unchecked")
	static List<String> teacherBabies(Store store, Map<String, Object> request) {
		List<String> classIds = new ArrayList<String>();
		for (Map<String, Object> schoolClass : teacherClasses(store, request)) {
			classIds.add((String) schoolClass.get("id"));
		}
		List<String> babies = new ArrayList<String>();
		for (Map.Entry<String, Object> baby : store.map("babies").entrySet()) {
			if (classIds.contains(((Map<String, Object>) baby.getValue()).get("class_id"))) {
				babies.add(baby.getKey());
			}
		}
		return babies;
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> baby(Store store, Object babyId) {
		return (Map<String, Object>) store.map("babies").get(String.valueOf(babyId));
	}

	/** Rows: [0] picture, [1] name, [2] info, [3] class id, [4] member count, [5] members [picture, baby id, name]. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> classList(Store store, Map<String, Object> request) {
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> schoolClass : Store.page(teacherClasses(store, request), request, CLASS_PAGE)) {
			List<Object> members = new ArrayList<Object>();
			for (Map.Entry<String, Object> entry : store.map("babies").entrySet()) {
				Map<String, Object> baby = (Map<String, Object>) entry.getValue();
				if (schoolClass.get("id").equals(baby.get("class_id"))) {
					members.add(Arrays.asList(text(baby, "picture"), entry.getKey(), text(baby, "name")));
				}
			}
			rows.add(new ArrayList<Object>(Arrays.asList(text(schoolClass, "picture"), text(schoolClass, "name"),
					text(schoolClass, "info"), text(schoolClass, "id"), String.valueOf(members.size()), members)));
		}
		Map<String, Object> answer = Store.ok();
		answer.put("CLASSLISTINFO", rows);
		return answer;
	}

	/** The baby of the request's key (e.g. ID), when it is in one of the teacher's classes; else null. */
	static Map<String, Object> teacherBaby(Store store, Map<String, Object> request, String key) {
		Object babyId = request.get(key);
		return teacherBabies(store, request).contains(String.valueOf(babyId)) ? baby(store, babyId) : null;
	}

	/**
	 * [0] picture, [1] name, [2] sex code, [3] birthday, [4] nation; then for Z/P units (BABY-DETAILINFO)
	 * [5] height .. [11] remark, for other units (CHILDBABY-DETAILINFO) [5] the number of leave requests.
	 */
	static Map<String, Object> babyDetail(Store store, Map<String, Object> request, boolean full) {
		Map<String, Object> baby = teacherBaby(store, request, "ID");
		if (baby == null) {
			return Store.error("没有找到这个小朋友");
		}
		List<String> detail = new ArrayList<String>();
		for (String key : new String[] { "picture", "name", "sex", "birthday", "nation" }) {
			detail.add(text(baby, key));
		}
		if (full) {
			for (String key : new String[] { "height", "weight", "blood", "hobby", "habit", "health", "remark" }) {
				detail.add(text(baby, key));
			}
		} else {
			detail.add(String.valueOf(leavesOf(store, String.valueOf(request.get("ID"))).size()));
		}
		Map<String, Object> answer = Store.ok();
		answer.put("BABYDETAILINFO", detail);
		return answer;
	}

	/** [0] name, [1] relation, [2] birthday, [3] class name, [4] teacher, [5] login status. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> mainAccount(Store store, Map<String, Object> request) {
		Map<String, Object> baby = teacherBaby(store, request, "ID");
		if (baby == null || baby.get("main_account") == null) {
			return Store.error("没有找到家长主账号");
		}
		Map<String, Object> account = (Map<String, Object>) baby.get("main_account");
		Map<String, Object> schoolClass = teacherClass(store, request, baby.get("class_id"));
		String className = schoolClass == null ? "" : text(schoolClass, "name");
		Map<String, Object> answer = Store.ok();
		answer.put("MAINACCDETAILINFO", new ArrayList<String>(Arrays.asList(text(account, "name"),
				text(account, "relation"), text(account, "birthday"), className,
				text(store.teacher(request), "name"), text(account, "status"))));
		return answer;
	}

	/** Rows: [0] name, [1] sex, [2] birthday, [3] age, [4] relation, [5] phone. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> subAccounts(Store store, Map<String, Object> request) {
		Map<String, Object> baby = teacherBaby(store, request, "ID");
		if (baby == null) {
			return Store.error("没有找到这个小朋友");
		}
		List<Object> rows = new ArrayList<Object>();
		Object accounts = baby.get("sub_accounts");
		for (Object item : accounts == null ? new ArrayList<Object>() : (List<Object>) accounts) {
			Map<String, Object> account = (Map<String, Object>) item;
			rows.add(new ArrayList<String>(Arrays.asList(text(account, "name"), text(account, "sex"),
					text(account, "birthday"), text(account, "age"), text(account, "relation"), text(account, "phone"))));
		}
		Map<String, Object> answer = Store.ok();
		answer.put("SUBACCDETAILINFO", rows);
		return answer;
	}

	/** The leave requests of one baby, in seed order. */
	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> leavesOf(Store store, String babyId) {
		List<Map<String, Object>> leaves = new ArrayList<Map<String, Object>>();
		for (Object item : store.list("leaves")) {
			Map<String, Object> leave = (Map<String, Object>) item;
			if (babyId.equals(leave.get("baby_id"))) {
				leaves.add(leave);
			}
		}
		return leaves;
	}

	/** The teacher's class of the id, or null. */
	static Map<String, Object> teacherClass(Store store, Map<String, Object> request, Object classId) {
		for (Map<String, Object> schoolClass : teacherClasses(store, request)) {
			if (schoolClass.get("id").equals(classId)) {
				return schoolClass;
			}
		}
		return null;
	}

	/** The sign plan of the id when its class is the teacher's, or null. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> teacherPlan(Store store, Map<String, Object> request, Object planId) {
		for (Object item : store.list("sign_plans")) {
			Map<String, Object> plan = (Map<String, Object>) item;
			if (plan.get("id").equals(planId) && teacherClass(store, request, plan.get("class_id")) != null) {
				return plan;
			}
		}
		return null;
	}

	/** Today's class time of a plan, "yyyy-MM-dd HH:mm": the sign records are kept per class time. */
	static String classTime(Map<String, Object> plan) {
		return LocalDate.now() + " " + text(plan, "start_time");
	}

	/** The ids of the babies signed for the plan at the class time with the sign type. */
	@SuppressWarnings("unchecked")
	static List<String> signed(Store store, Object planId, Object classTime, String signType) {
		List<String> babies = new ArrayList<String>();
		for (Object item : store.list("sign_records")) {
			Map<String, Object> record = (Map<String, Object>) item;
			if (record.get("plan_id").equals(planId) && record.get("class_time").equals(classTime)
					&& record.get("type").equals(signType)) {
				babies.addAll((List<String>) record.get("babies"));
			}
		}
		return babies;
	}

	/** The ids of the babies of a class, in seed order. */
	@SuppressWarnings("unchecked")
	static List<String> classBabies(Store store, Object classId) {
		List<String> babies = new ArrayList<String>();
		for (Map.Entry<String, Object> entry : store.map("babies").entrySet()) {
			if (classId.equals(((Map<String, Object>) entry.getValue()).get("class_id"))) {
				babies.add(entry.getKey());
			}
		}
		return babies;
	}

	/**
	 * Today's sign list, rows: [0] picture, [1] course (class) name, [2] how many are signed, [3] the class time,
	 * [4] plan id, [5] class id.
	 */
	@SuppressWarnings("unchecked")
	static Map<String, Object> signPlans(Store store, Map<String, Object> request) {
		List<Object> rows = new ArrayList<Object>();
		for (Object item : store.list("sign_plans")) {
			Map<String, Object> plan = (Map<String, Object>) item;
			Map<String, Object> schoolClass = teacherClass(store, request, plan.get("class_id"));
			if (schoolClass == null) {
				continue;
			}
			String time = classTime(plan);
			int size = classBabies(store, plan.get("class_id")).size();
			String status;
			if ("Z".equalsIgnoreCase(text(store.teacher(request), "unit_type"))
					|| "P".equalsIgnoreCase(text(store.teacher(request), "unit_type"))) {
				status = "已签到 " + signed(store, plan.get("id"), time, "0").size() + "/" + size;
			} else {
				status = "到园 " + signed(store, plan.get("id"), time, "1").size() + "/" + size + "  离园 "
						+ signed(store, plan.get("id"), time, "2").size() + "/" + size;
			}
			rows.add(new ArrayList<String>(Arrays.asList(text(plan, "picture"),
					text(plan, "name") + " · " + text(schoolClass, "name"), status, time, text(plan, "id"),
					text(plan, "class_id"))));
		}
		Map<String, Object> answer = Store.ok();
		answer.put("TEACHERSIGNUPINFO", rows);
		return answer;
	}

	/** The babies of the plan's class, rows: [0] picture, [1] baby id, [2] name, [3] "Y" when signed (signmark 1 in, 2 out). */
	static Map<String, Object> signBabies(Store store, Map<String, Object> request) {
		Map<String, Object> plan = teacherPlan(store, request, request.get("plan_id"));
		if (plan == null || !plan.get("class_id").equals(request.get("class_id"))) {
			return Store.error("没有找到这节课");
		}
		Object mark = request.get("signmark");
		List<String> signed = signed(store, plan.get("id"), request.get("CLASSTIME"), mark == null ? "0" : String.valueOf(mark));
		List<Object> rows = new ArrayList<Object>();
		for (String babyId : classBabies(store, plan.get("class_id"))) {
			Map<String, Object> baby = baby(store, babyId);
			rows.add(new ArrayList<String>(Arrays.asList(text(baby, "picture"), babyId, text(baby, "name"),
					signed.contains(babyId) ? "Y" : "N")));
		}
		Map<String, Object> answer = Store.ok();
		answer.put("CLASSSIGNUPBABYLISTINFO", rows);
		return answer;
	}

	/** Signs the babies (baby_id, a list) for the plan at the class time; babies already signed stay as they were. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> sign(Store store, Map<String, Object> request, String signType) {
		Map<String, Object> plan = teacherPlan(store, request, request.get("plan_id"));
		if (plan == null) {
			return Store.error("没有找到这节课");
		}
		Object classTime = request.get("CLASSTIME");
		Object babyIds = request.get("baby_id");
		if (classTime == null || "".equals(classTime) || !(babyIds instanceof List) || ((List<Object>) babyIds).isEmpty()) {
			return Store.error("请选择要" + SIGN_NAMES[Integer.parseInt(signType)] + "的小朋友");
		}
		List<String> already = signed(store, plan.get("id"), classTime, signType);
		List<String> babies = classBabies(store, plan.get("class_id"));
		List<String> signing = new ArrayList<String>();
		for (Object babyId : (List<Object>) babyIds) {
			if (!babies.contains(String.valueOf(babyId))) {
				return Store.error("这个小朋友不在本班");
			}
			if (!already.contains(String.valueOf(babyId)) && !signing.contains(String.valueOf(babyId))) {
				signing.add(String.valueOf(babyId));
			}
		}
		if (!signing.isEmpty()) {
			Map<String, Object> record = new LinkedHashMap<String, Object>();
			record.put("plan_id", plan.get("id"));
			record.put("class_time", classTime);
			record.put("type", signType);
			record.put("babies", signing);
			record.put("time", LocalDateTime.now().format(STAMP));
			record.put("teacher", String.valueOf(request.get("USERID")));
			store.list("sign_records").add(record);
		}
		return Store.ok(SIGN_NAMES[Integer.parseInt(signType)] + "成功，共" + signing.size() + "位小朋友");
	}

	/**
	 * The teacher's confirmed signs, newest first, rows: [0] course and class, [1] sign type and babies,
	 * [2] when, [3] course start, [4] course end, [5] course days.
	 */
	@SuppressWarnings("unchecked")
	static Map<String, Object> signHistory(Store store, Map<String, Object> request) {
		List<Map<String, Object>> records = new ArrayList<Map<String, Object>>();
		for (Object item : store.list("sign_records")) {
			Map<String, Object> record = (Map<String, Object>) item;
			if (String.valueOf(request.get("USERID")).equals(record.get("teacher"))
					&& teacherPlan(store, request, record.get("plan_id")) != null) {
				records.add(record);
			}
		}
		records.sort((one, other) -> text(other, "time").compareTo(text(one, "time")));
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> record : Store.page(records, request, PAGE)) {
			Map<String, Object> plan = teacherPlan(store, request, record.get("plan_id"));
			List<String> names = new ArrayList<String>();
			for (String babyId : (List<String>) record.get("babies")) {
				names.add(text(baby(store, babyId), "name"));
			}
			LocalDate start = LocalDate.parse(text(plan, "start"), DateTimeFormatter.BASIC_ISO_DATE);
			LocalDate end = LocalDate.parse(text(plan, "end"), DateTimeFormatter.BASIC_ISO_DATE);
			rows.add(new ArrayList<String>(Arrays.asList(
					text(plan, "name") + " · " + text(teacherClass(store, request, plan.get("class_id")), "name"),
					SIGN_NAMES[Integer.parseInt(text(record, "type"))] + "：" + String.join("、", names),
					text(record, "time"), start.toString(), end.toString(),
					String.valueOf(ChronoUnit.DAYS.between(start, end) + 1))));
		}
		Map<String, Object> answer = Store.ok();
		answer.put("SIGNUPHISTORYINFO", rows);
		return answer;
	}

	/** The leave requests of the teacher's babies, newest first (by their submit time). */
	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> teacherLeaves(Store store, Map<String, Object> request) {
		List<String> babies = teacherBabies(store, request);
		List<Map<String, Object>> leaves = new ArrayList<Map<String, Object>>();
		for (Object item : store.list("leaves")) {
			Map<String, Object> leave = (Map<String, Object>) item;
			if (babies.contains(String.valueOf(leave.get("baby_id")))) {
				leaves.add(leave);
			}
		}
		leaves.sort((one, other) -> text(other, "time").compareTo(text(one, "time")));
		return leaves;
	}

	/**
	 * Leave rows: [0] baby picture, [1] baby name, [2] type ("1" sick, "2" personal), [3] start, [4] end,
	 * [5] leave id, [6] submit time, [7] "N" while unreplied, else "Y".
	 */
	static List<Object> leaveRows(Store store, List<Map<String, Object>> leaves) {
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> leave : leaves) {
			Map<String, Object> baby = baby(store, leave.get("baby_id"));
			rows.add(new ArrayList<String>(Arrays.asList(text(baby, "picture"), text(baby, "name"),
					text(leave, "type"), text(leave, "start"), text(leave, "end"), text(leave, "id"),
					text(leave, "time"), "".equals(text(leave, "answer")) ? "N" : "Y")));
		}
		return rows;
	}

	static Map<String, Object> leaveList(Store store, Map<String, Object> request) {
		Map<String, Object> answer = Store.ok();
		answer.put("TEACHERBABYLEAVELISTINFO", leaveRows(store, Store.page(teacherLeaves(store, request), request, PAGE)));
		return answer;
	}

	/** The teacher's leave request of the request's ID, or null. */
	static Map<String, Object> teacherLeave(Store store, Map<String, Object> request) {
		for (Map<String, Object> leave : teacherLeaves(store, request)) {
			if (leave.get("id").equals(request.get("ID"))) {
				return leave;
			}
		}
		return null;
	}

	/** [0] baby name, [1] type, [2] start, [3] end, [4] days, [5] reason, [6] the reply ("" while unreplied). */
	static Map<String, Object> leaveDetail(Store store, Map<String, Object> request) {
		Map<String, Object> leave = teacherLeave(store, request);
		if (leave == null) {
			return Store.error("没有找到这条请假");
		}
		Map<String, Object> answer = Store.ok();
		answer.put("TEACHERBABYLEAVEDETAILINFO", new ArrayList<String>(Arrays.asList(
				text(baby(store, leave.get("baby_id")), "name"), text(leave, "type"), text(leave, "start"),
				text(leave, "end"), text(leave, "days"), text(leave, "reason"), text(leave, "answer"))));
		return answer;
	}

	/** Keeps the teacher's reply (answer) and flag to the leave request (ID); a request is replied once. */
	static Map<String, Object> replyLeave(Store store, Map<String, Object> request) {
		Map<String, Object> leave = teacherLeave(store, request);
		if (leave == null) {
			return Store.error("没有找到这条请假");
		}
		String reply = request.get("answer") == null ? "" : String.valueOf(request.get("answer")).trim();
		if (reply.isEmpty()) {
			return Store.error("回复内容不能为空");
		}
		if (!"".equals(text(leave, "answer"))) {
			return Store.error("这条请假已经回复过了");
		}
		leave.put("answer", reply);
		leave.put("flag", text(request, "flag"));
		leave.put("answer_time", LocalDateTime.now().format(STAMP));
		leave.put("teacher", String.valueOf(request.get("USERID")));
		return Store.ok("回复成功");
	}

	/** The teacher's babies with leave requests, in seed order, rows: [0] picture, [1] name, [2] baby id. */
	static Map<String, Object> leaveBabies(Store store, Map<String, Object> request) {
		List<Object> rows = new ArrayList<Object>();
		for (String babyId : teacherBabies(store, request)) {
			if (!leavesOf(store, babyId).isEmpty()) {
				Map<String, Object> baby = baby(store, babyId);
				rows.add(new ArrayList<String>(Arrays.asList(text(baby, "picture"), text(baby, "name"), babyId)));
			}
		}
		Map<String, Object> answer = Store.ok();
		answer.put("TEACHERBABYLEAVE_BABYLIST", Store.page(rows, request, PAGE));
		return answer;
	}

	/** One baby's (BABYID) leave requests, newest first, as the leave list's rows. */
	static Map<String, Object> babyLeaves(Store store, Map<String, Object> request) {
		if (!teacherBabies(store, request).contains(String.valueOf(request.get("BABYID")))) {
			return Store.error("没有找到这个小朋友");
		}
		List<Map<String, Object>> leaves = leavesOf(store, String.valueOf(request.get("BABYID")));
		leaves.sort((one, other) -> text(other, "time").compareTo(text(one, "time")));
		Map<String, Object> answer = Store.ok();
		answer.put("TEACHERBABYLEAVE_HOSTORYLISTINFO", leaveRows(store, Store.page(leaves, request, PAGE)));
		return answer;
	}
}
