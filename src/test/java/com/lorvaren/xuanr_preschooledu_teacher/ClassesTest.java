/*
 * Drives the teacher app's class-management screens end to end: the roster and a baby's detail,
 * course and kindergarten signing, the sign history, and leave approval with its replies and
 * history. Each test logs in as one of two teacher accounts and moves through the app by tapping
 * visible text or view ids. It then checks both the widgets on screen and the rows TestServer
 * recorded. The helper marked reads a sign-grid cell so the signing tests can tell which babies a
 * screen shows as signed after a submit or a reload.
 */
package com.lorvaren.xuanr_preschooledu_teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.lorvaren.xuanr_preschooledu_teacher.classmanagement.ClassLeaveInfoActivity;
import com.lorvaren.xuanr_preschooledu_teacher.classmanagement.ClassManage3;
import com.lorvaren.xuanr_preschooledu_teacher.classmanagement.Class_CLassmate_qiandaoActivity;
import com.lorvaren.xuanr_preschooledu_teacher.classmanagement.Class_babyinfo_List;
import com.lorvaren.xuanr_preschooledu_teacher.classmanagement.Class_lookhostory_LeaveBabyList;
import com.lorvaren.xuanr_preschooledu_teacher.classmanagement.Class_lookhostory_qiandao;
import com.lorvaren.xuanr_preschooledu_teacher.classmanagement.Class_lookhostory_qingjia;
import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ClassesTest extends AppTest {

	/** Whether the sign grid marks the cell of the baby as signed or selected. */
	private boolean marked(String babyName) {
		// The name's text view sits two levels below its grid cell, so two parents up is the cell
		// holding the checkbox and its background; a change to the cell layout breaks this lookup.
		View cell = (View) phone.find(babyName).getParent().getParent();
		// Both conditions are required, so a cell that is checked but not highlighted counts as
		// unmarked.
		return ((CheckBox) cell.findViewById(R.id.selected)).isChecked()
				&& cell.findViewById(R.id.selected_background).getVisibility() == View.VISIBLE;
	}

	@Test
	public void theRosterPagesItsClassesAndABabyShowsItsDetailAndParents() {
		login("teacher1");
		phone.tap("ll_classmanage");
		// The header counts the babies of the class listed first, and the further class is absent
		// until the more button pages the list.
		assertEquals("4人", text("student_num"));
		assertNull(phone.find("艺术启蒙班"));
		phone.tap("查看更多");
		assertNotNull(phone.find("艺术启蒙班"));
		phone.tap("亲子小一班");
		// Four babies: the second row holds one cell, not two nameless ones after it.
		ViewGroup lastRow = (ViewGroup) phone.find("赵雨桐").getParent().getParent();
		// Hidden slots are skipped, so the count is the number of cells a user actually sees.
		int cells = 0;
		for (int i = 0; i < lastRow.getChildCount(); i++)
			if (lastRow.getChildAt(i).getVisibility() == View.VISIBLE)
				cells++;
		assertEquals(1, cells);
		phone.tap("张子轩");
		assertTrue(phone.top() instanceof Class_babyinfo_List);
		assertEquals("性别：男", text("babyinfo_baby_sex"));
		assertEquals("生日：2021-03-15", text("baby_info_brithday"));
		assertEquals("身高：98cm", text("baby_info_height"));
		assertEquals("对芒果过敏", text("baby_info_remark"));
		assertEquals("姓名：张伟", text("parent_info_name"));
		assertEquals("老师：李晓梅", text("parent_info_teacher"));
		assertNotNull(phone.find("电话：13812345601"));
		assertNotNull(phone.find("家长：爷爷"));
	}

	@Test
	public void aCentresCourseRowOpensItsSignScreenAtOnceWithTheClassTime() {
		login("teacher1");
		phone.tap("课程签到");
		// Nobody has signed yet, so the status reads 0 of the 4 babies.
		assertEquals("已签到 0/4", text("statusText"));
		phone.tap("亲子律动 · 亲子小一班");
		assertTrue(phone.top() instanceof Class_CLassmate_qiandaoActivity);
		// The sign screen receives today's date plus the course's start time. SIGNTYPE 0 marks a
		// course sign, as opposed to the kindergarten's arrival type 1 and departure type 2
		// checked later.
		assertEquals(LocalDate.now() + " 09:00", phone.top().getIntent().getStringExtra("CLASSTIME"));
		assertEquals(0, phone.top().getIntent().getIntExtra("SIGNTYPE", -1));
		assertEquals("亲子律动 · 亲子小一班", text("title_text"));
		assertNotNull(phone.find("赵雨桐"));
	}

	@Test
	public void signingMarksTheSelectedBabiesAndKeepsTheRecord() {
		login("teacher1");
		phone.tap("课程签到");
		phone.tap("亲子律动 · 亲子小一班");
		// The count is taken first so the check below proves that one submit adds exactly one
		// record, whatever the seed data holds.
		int records = ((List<?>) TestServer.data("sign_records")).size();
		// Submitting with nobody chosen only shows a hint and adds no record.
		phone.tap("activity_Class_Classmate_qiandao_btn_queren");
		assertEquals("亲，还没有点击要签到的小朋友哦!", toast());
		phone.tap("张子轩");
		// A second tap on the same baby turns it off again, so only two of the three tapped babies
		// are sent.
		phone.tap("王浩然");
		phone.tap("王浩然");
		phone.tap("李欣怡");
		phone.tap("activity_Class_Classmate_qiandao_btn_queren");
		assertEquals("签到成功，共2位小朋友", toast());
		assertEquals(records + 1, ((List<?>) TestServer.data("sign_records")).size());
		// The record carries the two remaining ids, and its type and class time come from the
		// intent the screen was opened with.
		assertEquals(Arrays.asList("B001", "B002"), TestServer.last("sign_records").get("babies"));
		assertEquals("0", TestServer.last("sign_records").get("type"));
		assertEquals(LocalDate.now() + " 09:00", TestServer.last("sign_records").get("class_time"));
		// After a successful submit the signed cells stay marked and the baby who was turned off
		// does not.
		assertTrue(marked("张子轩"));
		assertTrue(marked("李欣怡"));
		assertFalse(marked("王浩然"));
	}

	@Test
	public void theSignHistoryListsTheTeachersSignsNewestFirst() {
		login("teacher1");
		phone.tap("课程签到");
		phone.tap("top_right_button");
		assertTrue(phone.top() instanceof Class_lookhostory_qiandao);
		// The newest sign is the first row; the older sign with four babies only appears after
		// paging.
		assertEquals("签到：张子轩、王浩然、赵雨桐", text("reasonText"));
		assertEquals("2026-12-14 09:04", text("signTimeText"));
		assertEquals("开始时间：2026-09-01", text("startText"));
		assertEquals("共137天", text("dayCountText"));
		assertNull(phone.find("签到：张子轩、李欣怡、王浩然、赵雨桐"));
		phone.tap("查看更多");
		assertNotNull(phone.find("签到：张子轩、李欣怡、王浩然、赵雨桐"));
	}

	@Test
	public void aReplyToALeaveIsKeptAndTheListShowsItReplied() {
		login("teacher1");
		phone.tap("请假审批");
		// The first row holds the pending request, with a status asking for a reply.
		assertEquals("李欣怡请假", text(firstRow("class_leave_list"), R.id.content));
		assertEquals("请回复", text(firstRow("class_leave_list"), R.id.status));
		phone.tap("李欣怡请假");
		assertTrue(phone.top() instanceof ClassLeaveInfoActivity);
		assertEquals("病假", text("class_leave_info_type"));
		assertEquals("2026-12-17", text("class_leave_info_start"));
		phone.type("class_leave_info_comment", "好的，祝宝宝早日康复");
		phone.tap("class_leave_info_submit");
		assertEquals("回复成功", toast());
		// A successful reply closes the detail and returns to the list, whose first row now reads
		// replied, while the server row keeps the answer and sets its flag to Y.
		assertTrue(phone.top() instanceof ClassManage3);
		assertEquals("已回复", text(firstRow("class_leave_list"), R.id.status));
		assertEquals("好的，祝宝宝早日康复", TestServer.row("leaves", "id", "L001").get("answer"));
		assertEquals("Y", TestServer.row("leaves", "id", "L001").get("flag"));
	}

	@Test
	public void anEmptyReplyIsRefused() {
		login("teacher1");
		phone.tap("请假审批");
		phone.tap("李欣怡请假");
		phone.tap("class_leave_info_submit");
		// An empty comment is refused with a toast, the detail stays open and the server's answer
		// stays empty.
		assertEquals("不能为空！", toast());
		assertTrue(phone.top() instanceof ClassLeaveInfoActivity);
		assertEquals("", TestServer.row("leaves", "id", "L001").get("answer"));
	}

	@Test
	public void theApprovalHistoryOpensABabysRequestsReadOnly() {
		login("teacher1");
		phone.tap("请假审批");
		phone.tap("top_right_button");
		assertTrue(phone.top() instanceof Class_lookhostory_LeaveBabyList);
		phone.tap("李欣怡");
		assertTrue(phone.top() instanceof Class_lookhostory_qingjia);
		assertEquals("李欣怡", text("title"));
		// The baby's history holds three requests. Tapping one by its time opens the same detail
		// screen read-only, with no submit button and a note that it was answered.
		assertEquals(3, rows(R.id.listView));
		phone.tap("2026-11-30 21:05");
		assertTrue(phone.top() instanceof ClassLeaveInfoActivity);
		assertEquals("请假详情", text("title_text"));
		assertEquals("感冒咳嗽，去医院复查。", text("class_leave_info_reason"));
		assertNull(phone.findById("class_leave_info_submit"));
		assertNotNull(phone.find("该请假已回复"));
	}

	@Test
	public void aLeavePushBadgesTheLeaveTabUntilItIsShown() {
		login("teacher1");
		phone.tap("ll_classmanage");
		// The tab is looked up by view id 2; index 2 of getCompoundDrawables is the right-hand
		// drawable, where the badge is drawn.
		RadioButton leaveTab = (RadioButton) phone.top().findViewById(2);
		assertNull(leaveTab.getCompoundDrawables()[2]);
		// A type 12 push both badges the tab and stores one message of that type; opening the
		// leave tab clears the badge and deletes the stored message.
		phone.push("请假申请", "李欣怡家长提交了请假申请", "{\"imgurl\":\"\",\"comefrom\":\"\",\"type\":\"12\"}", "12");
		assertNotNull(leaveTab.getCompoundDrawables()[2]);
		assertEquals(1, DbMessageDao.getInstance(app()).getMessagesByType("12").size());
		phone.tap("请假审批");
		assertNull(leaveTab.getCompoundDrawables()[2]);
		assertEquals(0, DbMessageDao.getInstance(app()).getMessagesByType("12").size());
	}

	@Test
	public void aKindergartenBabyShowsItsLeaveCountInsteadOfTheDetail() {
		login("teacher2");
		phone.tap("ll_classmanage");
		phone.tap("中一班");
		phone.tap("吴佳琪");
		// For the kindergarten account the baby detail shows a leave count instead of the height
		// row, and the parent section stays.
		assertEquals("请假次数：1", text("baby_leave_count"));
		assertNull(phone.findById("baby_info_height"));
		assertEquals("姓名：吴红", text("parent_info_name"));
	}

	@Test
	public void aKindergartenSignsInAndOutSeparatelyAndTheReloadKeepsTheMark() {
		login("teacher2");
		phone.tap("ll_classmanage");
		phone.swipe("left");
		phone.tap("到园离园 · 中一班");
		// location_button opens arrival signing with SIGNTYPE 1; reporttime_button later opens
		// departure signing, recorded as type 2.
		phone.tap("location_button");
		assertEquals(1, phone.top().getIntent().getIntExtra("SIGNTYPE", -1));
		phone.tap("select_all");
		phone.tap("activity_Class_Classmate_qiandao_btn_queren");
		assertEquals("签到成功", toast());
		assertEquals("1", TestServer.last("sign_records").get("type"));
		assertEquals(Arrays.asList("B011", "B012", "B013"), TestServer.last("sign_records").get("babies"));
		// Tapping select all a second time clears every selection, so the next submit finds nobody
		// chosen.
		phone.tap("select_all");
		phone.tap("activity_Class_Classmate_qiandao_btn_queren");
		assertEquals("亲，还没有点击要签到的小朋友哦!", toast());
		// Going back and reopening reloads the grid. The departure grid starts with nobody marked
		// even though all three arrived, so arrival and departure marks are kept apart.
		phone.back();
		phone.tap("到园离园 · 中一班");
		phone.tap("reporttime_button");
		assertFalse(marked("黄子涵"));
		phone.tap("黄子涵");
		phone.tap("activity_Class_Classmate_qiandao_btn_queren");
		assertEquals("签离成功", toast());
		assertEquals("2", TestServer.last("sign_records").get("type"));
		// Only the baby just signed out is marked on the departure grid.
		assertTrue(marked("黄子涵"));
		assertFalse(marked("吴佳琪"));
	}
}
