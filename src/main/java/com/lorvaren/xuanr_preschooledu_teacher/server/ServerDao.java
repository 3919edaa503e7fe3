/*
 * Client-side gateway to a Hessian remote service, where each public request method starts its own
 * worker thread. The methods written out here build a proxy, fill a Map whose JUDGEMETHOD entry
 * names the server operation, and pass it to netLink. The other methods hand their arguments and
 * this instance to separate task Runnables. netLink retries invokeService until it succeeds or the
 * shared volatile exit flag is set, then calls the RequestListener on that same worker thread. The
 * context field serves all requests: it drives the connectivity check, supplies the proxy class
 * loader and shows the toasts, and setExit lets the UI stop pending retries.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.util.NetworkUtils;
import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerDao {
	/**
	 * Callback that receives the raw reply map. netLink calls it on the request's worker thread,
	 * not the main thread, so any UI work inside it has to be posted to the main looper.
	 */
	public interface RequestListener{
		public void requestListener(Map map);
	}
	
	/**
	 * Used for the connectivity check, the Hessian proxy class loader and toasts. Only the
	 * two-argument constructor sets it, and the request methods written out here dereference it.
	 */
	Context context;
	/**
	 * Volatile, so a write from the UI thread is seen by retry loops running on worker threads.
	 * When it is true, netLink stops retrying and skips the listener. If it is already true when
	 * netLink starts, no remote call is made at all.
	 */
	public volatile boolean exit = false;
	/** Shows the toast on the main thread; the request threads that call this have no looper. */
	public static void showToast(final Context context, final String text, final int duration) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Toast.makeText(context, text, duration).show();
			}
		});
	}
	/**
	 * Blocks the calling worker thread. An interrupt is printed and swallowed, so the sleep ends
	 * early, the interrupt status stays cleared, and the retry loop just goes on.
	 */
	public void PauseSleep(int MillisTime) {
		try {
			Thread.sleep(MillisTime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	// Retries until the call succeeds or exit is set; after every 5 failures it waits 1s
	// and shows a toast on every other such round.
	public void netLink(UserLogAPI service,Map map,RequestListener request) {
		// Without connectivity there is no retry: the long toast is shown and the listener is
		// never called.
		if(NetworkUtils.isNetworkConnected(context)) {
			Map returnMap = null;
			boolean exec = false;
			int toast_count = 0;
			int count = 0;
			// Worked example of the delays: failures 1 to 4 each wait 50 ms. Failure 5 waits 1 s
			// and toasts (toast_count 0). Failures 6 to 9 wait 50 ms. Failure 10 waits 1 s without
			// a toast (toast_count 1). Failure 15 toasts again, so toasts appear at the 5th, 15th,
			// 25th failure and so on.
			while(!exit&&!exec){
				try {
					// Any exception from the remote call counts as a failure. The loop has no
					// upper bound, so only success or the exit flag ends it.
					returnMap = service.invokeService(map);
					exec = true;
				} catch (Exception e) {
					e.printStackTrace();
					count++;
					if (count >= 5) {
						if (toast_count%2==0) {
							showToast(context, "您的网络不给力，请耐心等待...", Toast.LENGTH_SHORT);
						}
						toast_count++;
						PauseSleep(1000);
						// Resetting count starts the next round of five quick retries. continue
						// skips the 50 ms sleep below, so each round ends with exactly one 1 s
						// wait.
						count = 0;
						continue;
					}
					PauseSleep(50);
				}
			}
			// exec is false only when exit ended the loop, and then the caller is never notified.
			// returnMap is passed on exactly as returned, so the listener has to cope with
			// whatever the service gives, including null.
			if(exec){
				request.requestListener(returnMap);
			}
		} else{
			showToast(context, "网络未连接", Toast.LENGTH_LONG);
		}
	}
	
	/**
	 * Generic variant in which the caller supplies the whole request map, including its
	 * JUDGEMETHOD entry. The endpoint and both timeouts come from SystemParams instead of the
	 * fixed host path and 20 s used by the methods written out below.
	 */
	public void ServerRequestCallback(final Map map,final RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				HessianProxyFactory factory = new HessianProxyFactory();
				try {
					// setHessian2Reply(false) asks for Hessian 1 replies. The timeouts bound each
					// single attempt, while netLink's loop keeps retrying across them.
					factory.setHessian2Reply(false);
					factory.setConnectTimeout(SystemParams.SetupDown_Time);
					factory.setReadTimeout(SystemParams.SetupDown_Time);
					UserLogAPI service = (UserLogAPI) factory.create(
							UserLogAPI.class, SystemParams.Server,context.getClassLoader());
					netLink(service, map, request);
				}catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Leaves context null and exit false. The request methods written out here dereference
	 * context, so they need an instance built with the other constructor.
	 */
	public ServerDao() {
		
	}
	/**
	 * flag sets the initial exit state. Passing true makes every netLink call on this instance
	 * return without contacting the server until setExit(false) is called.
	 */
	public ServerDao(Context context,boolean flag) {
		this.context = context;
		this.exit = flag;
	}
	public boolean isExit() {
		return exit;
	}
	/**
	 * Setting true stops the retry loops sharing this instance once their current attempt or sleep
	 * finishes. It does not cut short an invokeService call that is still waiting on its timeout.
	 */
	public void setExit(boolean exit) {
		this.exit = exit;
	}
	
	/**
	 * Login is handed to UserLoginTask on a new thread with this instance passed in. The task's
	 * own code decides how the reply reaches request.
	 */
	public void UserLogin(final String ACCNUM,final String PWD,final RequestListener request) {
		new Thread(new UserLoginTask(this, ACCNUM, PWD, request)).start();
	}
	
	public void getAdvertAndActivityListInfo(final String STIME,final String USERTYPE,
			final String ID,final String SESSION,final RequestListener request) {
		new Thread(new AdvertActivityListTask(this, STIME, USERTYPE, ID, SESSION, request)).start();
	}
	public void getCentreActionListInfo(final String USERID, final String SESSION,
			final String GETTIMES, final String USERTYPE,final String ACTIONSTATUS,RequestListener request) {
		// ActListRequest receives USERTYPE ahead of GETTIMES, the reverse of this method's
		// parameter order. Keep that mapping when changing either signature.
		new Thread(new ActListRequest(this, USERID, SESSION, USERTYPE, GETTIMES, ACTIONSTATUS, request)).start();
	}
	public void getCentreActionDetailTopInfo(final String USERID, final String SESSION,
			final String ID, final RequestListener request) {
		new Thread(new ActDetailInfoTask(this, USERID, SESSION, ID, request)).start();
	}
	public void getCentreActionDetailMidInfo(final String USERID, final String SESSION,
			final String ID,final RequestListener request) {
		new Thread(new ActMoreInfoTask(this, USERID, SESSION, ID, request)).start();
	}
	public void getCentreActionDetailBottomInfo(final String USERID, final String SESSION,
			final String ID,final String GETTIMES, final RequestListener request) {
		// ActJoinInfoTask receives SESSION before USERID, reversed relative to this method's
		// parameters.
		new Thread(new ActJoinInfoTask(this, SESSION, USERID, ID, GETTIMES, request)).start();
	}
	public void getCentreActionBMInfo(final String USERID, final String SESSION,
			final String ID,final String CLASSID,final RequestListener request) {
		// As in the bottom-info call, SESSION precedes USERID in the task constructor.
		new Thread(new ActJoinDetailInfoTask(this, SESSION, USERID, ID, CLASSID, request)).start();
	}
	public void getCentreNoticeListInfo(final String USERID, final String SESSION,
			final String GETTIMES, final String ISSUE_STATUS, final String MSGSTATUS, RequestListener request) {
		// NotListInfoTask takes SESSION, GETTIMES, USERID in that order, which differs from this
		// method's USERID, SESSION, GETTIMES.
		new Thread(new NotListInfoTask(this, SESSION, GETTIMES, USERID, ISSUE_STATUS, MSGSTATUS, request)).start();
	}
	public void getCentreNoticeDetailInfo(final String ID, final String USERID, final String SESSION,
			final RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				HessianProxyFactory factory = new HessianProxyFactory();
				try {
					factory.setHessian2Reply(false);
					// The timeouts are in milliseconds, so each attempt waits up to 20 s to
					// connect and 20 s to read.
					factory.setConnectTimeout(20000L);
					factory.setReadTimeout(20000L);
					// The endpoint is SystemParams.HOST plus a fixed servlet path, and the request
					// methods written out here share it. A new proxy is built on every call
					// instead of being reused.
					UserLogAPI service = (UserLogAPI) factory.create(
							UserLogAPI.class, SystemParams.HOST + "/PreSchoolEduApp_Server/appInfoSelectServer",
							context.getClassLoader());
					Map map = new HashMap();
					// JUDGEMETHOD selects the server-side operation. The remaining keys are that
					// operation's parameters, with ID carrying the notice id.
					map.put("JUDGEMETHOD", "NOT-MOREINFO");
					map.put("ID", ID);
					map.put("USERID", USERID);
					map.put("SESSION", SESSION);
					netLink(service, map, request);
				}catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	public void getClassListInfo(final String GETTIMES, final String USERID, final String SESSION,final RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				HessianProxyFactory factory = new HessianProxyFactory();
				try {
					factory.setHessian2Reply(false);
					factory.setConnectTimeout(20000L);
					factory.setReadTimeout(20000L);
					UserLogAPI service = (UserLogAPI) factory.create(
							UserLogAPI.class, SystemParams.HOST + "/PreSchoolEduApp_Server/appInfoSelectServer",
							context.getClassLoader());
					Map map = new HashMap();
					// Same endpoint and timeouts as the notice detail call. Only the JUDGEMETHOD
					// value and the parameter keys differ.
					map.put("JUDGEMETHOD", "CLASS-LISTINFO");
					map.put("GETTIMES", GETTIMES);
					map.put("USERID", USERID);
					map.put("SESSION", SESSION);
					netLink(service, map, request);
				}catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	public void getClassBabyListInfo(final String CLASS_ID, final String GETTIMES, final String USERID,
			final String SESSION,final RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				HessianProxyFactory factory = new HessianProxyFactory();
				try {
					factory.setHessian2Reply(false);
					factory.setConnectTimeout(20000L);
					factory.setReadTimeout(20000L);
					UserLogAPI service = (UserLogAPI) factory.create(
							UserLogAPI.class, SystemParams.HOST + "/PreSchoolEduApp_Server/appInfoSelectServer",
							context.getClassLoader());
					Map map = new HashMap();
					map.put("JUDGEMETHOD", "CLASSBABY-LISTINFO");
					// This operation takes the class under the lowercase key class_id, unlike the
					// uppercase keys beside it. The server receives the keys exactly as spelled.
					map.put("class_id", CLASS_ID);
					map.put("GETTIMES", GETTIMES);
					map.put("USERID", USERID);
					map.put("SESSION", SESSION);
					netLink(service, map, request);
				}catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	public void getBabyRecordList(final String USERID, final String SESSION, final String CLASS_ID,
			final String STIME, final String RECORD_STATUS, RequestListener request) {
		// TeacherDanganListRequest receives the arguments in this method's order, with this
		// instance first, as in the other delegating methods.
		new Thread(new TeacherDanganListRequest(this, USERID, SESSION, CLASS_ID, STIME, RECORD_STATUS, request)).start();
	}
	public void TeacherSignupToBaby(final String USERID, final String SESSION,final String CLASS_ID,
			final String RECORDDATE, final String SUB_ACCNUM, final List RECORD_IMGS, final RequestListener request) {
		// The task gets SUB_ACCNUM and RECORD_IMGS before RECORDDATE and CLASS_ID, an order
		// different from the parameters. RECORD_IMGS is the caller's own List reference.
		new Thread(new TeacherSignupToBabyTask(this, USERID, SESSION, SUB_ACCNUM, RECORD_IMGS, RECORDDATE, CLASS_ID, request)).start();
	}
	public void getClassBabySignUpListInfo(final String USERID, final String SESSION,
			final String GETTIMES, final String CLASS_ID, final String BABY_ID, final String SIGNTYPE,
			RequestListener request) {
		// CLASS_ID moves ahead of GETTIMES in the task constructor.
		new Thread(new BabySignUpListTask(this, USERID, SESSION, CLASS_ID, GETTIMES, BABY_ID, SIGNTYPE, request)).start();
	}
	public void getTeacherPlanListInfo(final String USERID, final String SESSION, final String GETTIMES,
			final String PLANSTATUS, RequestListener request) {
		new Thread(new PlanListTask(this, USERID, SESSION, GETTIMES, PLANSTATUS, request)).start();
	}
	public void getRecommendListInfo(final String USERID, final String SESSION, final String GETTIMES, RequestListener request) {
		new Thread(new RecommendListTask(this, USERID, SESSION, GETTIMES, request)).start();
	}
	public void addBabyRecord(final String USERID, final String SESSION, final String CLASS_ID,
			final String BABY_ID, final String RECORD_STIME, final ArrayList IMAGES, final ArrayList VIDEOS,
			final String RECOMKEY, final String RECOM_NS, RequestListener request) {
		// IMAGES and VIDEOS are passed as the caller's list references. Because the task runs on
		// another thread, the caller should leave them unchanged after this call.
		new Thread(new AddBabyRecordTask(this, USERID, SESSION, CLASS_ID, BABY_ID, RECORD_STIME, IMAGES, VIDEOS, RECOMKEY, RECOM_NS, request)).start();
	}
	public void getHomeLifeListInfo(final String USERID, final String GETTIMES, final String SESSION,
			final String USERTYPE, final String STATUS, RequestListener request) {
		// SESSION and GETTIMES swap places between this method's parameters and HomeLifeListTask's
		// constructor.
		new Thread(new HomeLifeListTask(this, USERID, SESSION, GETTIMES, USERTYPE, STATUS, request)).start();
	}
	public void TeacherPlan(final String USERID, final String SESSION, final String CLASSID,
			final String PLAN_CONTENT, RequestListener request) {
		new Thread(new PlanLeftTask(this, USERID, SESSION, CLASSID, PLAN_CONTENT, request)).start();
	}
	public void GetTeacherPlanMoreInfo(final String PLANID, final String USERID, final String SESSION, RequestListener request) {
		new Thread(new PlanMoreInfoTask(this, PLANID, USERID, SESSION, request)).start();
	}
	public void GetTeacherSignupListInfo(final String USERID, final String SESSION, final RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				HessianProxyFactory factory = new HessianProxyFactory();
				try {
					factory.setHessian2Reply(false);
					factory.setConnectTimeout(20000L);
					factory.setReadTimeout(20000L);
					UserLogAPI service = (UserLogAPI) factory.create(
							UserLogAPI.class, SystemParams.HOST + "/PreSchoolEduApp_Server/appInfoSelectServer",
							context.getClassLoader());
					Map map = new HashMap();
					// This operation needs only the user and session keys besides JUDGEMETHOD.
					map.put("JUDGEMETHOD", "TEACHER-SIGNUPINFO");
					map.put("USERID", USERID);
					map.put("SESSION", SESSION);
					netLink(service, map, request);
				}catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	public void GetSignupHistoryListInfo(final String USERID, final String SESSION, final String GETTIMES,
			final RequestListener request) {
		new Thread(new SignupHistoryListTask(this, USERID, SESSION, GETTIMES, request)).start();
	}
	public void GetBabyDetailInfo(final String BABY_ID, final String CLASS_ID, final String USERID,
			final String SESSION, final RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				HessianProxyFactory factory = new HessianProxyFactory();
				try {
					factory.setHessian2Reply(false);
					factory.setConnectTimeout(20000L);
					factory.setReadTimeout(20000L);
					UserLogAPI service = (UserLogAPI) factory.create(
							UserLogAPI.class, SystemParams.HOST + "/PreSchoolEduApp_Server/appInfoSelectServer",
							context.getClassLoader());
					Map map = new HashMap();
					map.put("JUDGEMETHOD", "BABY-DETAILINFO");
					// ID carries the baby id here, while the same key holds the notice id or an
					// account number in the sibling calls.
					map.put("ID", BABY_ID);
					map.put("USERID", USERID);
					map.put("class_id", CLASS_ID);
					map.put("SESSION", SESSION);
					netLink(service, map, request);
				}catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	public void GetMainAccountDetailInfo(final String MAINACCNUM, final String USERID, final String SESSION,
			final RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				HessianProxyFactory factory = new HessianProxyFactory();
				try {
					factory.setHessian2Reply(false);
					factory.setConnectTimeout(20000L);
					factory.setReadTimeout(20000L);
					UserLogAPI service = (UserLogAPI) factory.create(
							UserLogAPI.class, SystemParams.HOST + "/PreSchoolEduApp_Server/appInfoSelectServer",
							context.getClassLoader());
					Map map = new HashMap();
					// This call and the sub-account call below build identical maps apart from the
					// JUDGEMETHOD value, each sending the account number under ID.
					map.put("JUDGEMETHOD", "MAINACC-DETAILINFO");
					map.put("ID", MAINACCNUM);
					map.put("USERID", USERID);
					map.put("SESSION", SESSION);
					netLink(service, map, request);
				}catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	public void GetSubAccountDetailInfo(final String SUBACCNUM, final String USERID, final String SESSION,
			final RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				HessianProxyFactory factory = new HessianProxyFactory();
				try {
					factory.setHessian2Reply(false);
					factory.setConnectTimeout(20000L);
					factory.setReadTimeout(20000L);
					UserLogAPI service = (UserLogAPI) factory.create(
							UserLogAPI.class, SystemParams.HOST + "/PreSchoolEduApp_Server/appInfoSelectServer",
							context.getClassLoader());
					Map map = new HashMap();
					map.put("JUDGEMETHOD", "SUBACC-DETAILINFO");
					map.put("ID", SUBACCNUM);
					map.put("USERID", USERID);
					map.put("SESSION", SESSION);
					netLink(service, map, request);
				}catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	public void GetTeacherRedFlowerInfo(final String USERID, final String SESSION, RequestListener request) {
		new Thread(new TeacherRedflowerRequest(this, USERID, SESSION, request)).start();
	}
	public void TeacherModifyPassword(final String USERID, final String SESSION,
			final String OLDACCINFO, String NEWACCINFO, RequestListener request) {
		new Thread(new ModifyPasswordTask(this, USERID, SESSION, OLDACCINFO, NEWACCINFO, request)).start();
	}
	public void TeacherSuggest(final String USERID, final String SESSION, final String CLASSID,
			final String DOWN_TIME, final String SUGGEST, RequestListener request) {
		new Thread(new TeacherSuggestRequest(this, USERID, SESSION, CLASSID, DOWN_TIME, SUGGEST, request)).start();
	}
	public void UpdateTeacherNickNameInfo(final String TEACHNAME, final String TEACHERID,
			final String USERID, RequestListener request) {
		// This call and UpdateTeacherSignupInfo send no SESSION, only the teacher id and USERID.
		new Thread(new UpdateNickNameTask(this, TEACHNAME, TEACHERID, USERID, request)).start();
	}
	public void UpdateTeacherSignupInfo(final String TEACHSIGNINFO, final String TEACHERID, 
			final String USERID, RequestListener request) {
		new Thread(new UpdateSignupTask(this, TEACHSIGNINFO, TEACHERID, USERID, request)).start();
	}
	public void getTecherKnowledgeListInfo(final String GETTIMES, final String TEACHERID, 
			final String USERID, final String PUSHTYPE, RequestListener request) {
		new Thread(new KnowledgeListTask(this, GETTIMES, TEACHERID, USERID, PUSHTYPE, request)).start();
	}
	public void getTecherKnowledgeDetailInfo(final String KID, final String TEACHERID, 
			final String USERID, RequestListener request) {
		new Thread(new KnowledgeDetailTask(this, KID, TEACHERID, USERID, request)).start();
	}
	public void TeacherPlanInfo(final String USERID, final String SESSION,
			final String PLANID, final String PLANCONTS, RequestListener request) {
		// PLANCONTS reaches PlanLeftInfoTask before PLANID, the reverse of this method's order.
		new Thread(new PlanLeftInfoTask(this, USERID, SESSION, PLANCONTS, PLANID, request)).start();
	}
	public void getBusinssAdvertDetailInfo(final String USERID, final String SESSION, 
			final String ADID, RequestListener request) {
		new Thread(new AdvertDetailRequest(this, USERID, SESSION, ADID, request)).start();
	}
	public void getTeacherZiXunListInfo(final String USERID, final String SESSION, 
			final String GETTIMES, RequestListener request) {
		new Thread(new TeacherZixunListRequest(this, USERID, SESSION, GETTIMES, request)).start();
	}
	public void ParentSomePraise(final String SID, final String USERID, 
			final String SESSION, RequestListener request) {
		// The arguments go to TeacherSomePraiseRequest in the same order they are received.
		new Thread(new TeacherSomePraiseRequest(this, SID, USERID, SESSION, request)).start();
	}
	public void TeacherAskParentMsg(final String USERID, final String SESSION, 
			final String CLASSID, final String PARENTID, final String THEME, 
			final String CONTENTS, RequestListener request) {
		new Thread(new TeacherParentMsgRequest(this, USERID, SESSION, CLASSID, PARENTID, THEME, CONTENTS, request)).start();
	}
	public void teacherclasscircleinfo(final String USERID,final String SESSION,
			final String CLASSID,final String GETTIMES, final RequestListener request) {
		new Thread(new TeacherGetCircleInfoRequest(this, USERID, SESSION, CLASSID, GETTIMES, request)).start();
	}
	public void getParentCircleListInfo(final String USERID,final String SESSION, 
			final RequestListener request ) {
		new Thread(new TeacherParentCircleRequest(this, USERID, SESSION, request)).start();
	}
	public void addTeacherComment(final String HFUSERID,final String HFSESSION,
			final String CLASSID, final String ID, final String HFID, 
			final String CLASSCIRCLE_SEND,final String CHANGE_PARENTID, final String CHANGE_PARENTNAME, 
			final String THEME, final String CONTENTS,
			final ArrayList PARENTIMG_PATHS, final ArrayList VIDEOS,
			final String USERID, final String SESSION, RequestListener request) {
		// USERID and SESSION, the method's last two data parameters, move to the front of the task
		// constructor. The rest follow in their declared order.
		new Thread(new TeacherSpeakCircleRequest(this, USERID, SESSION, HFUSERID, HFSESSION, CLASSID, ID, HFID, CLASSCIRCLE_SEND, CHANGE_PARENTID, CHANGE_PARENTNAME, THEME, CONTENTS, PARENTIMG_PATHS, VIDEOS, request)).start();
	}
	public void teacherclasshuatiinfo(final String USERID, final String SESSION, final String CLASSID, 
			final String HUATI_ID, final RequestListener request) {
		new Thread(new HuatiListInfoTask(this, USERID, SESSION, CLASSID, HUATI_ID, request)).start();
	}
	public void TeacherAnswerBabyLife(final String CLASSID, final String ID, final String HFID, 
			final String CLASSCIRCLE_SEND, final String USERID, final String SESSION,
			RequestListener request) {
		// USERID and SESSION again move to the front. CLASSID, ID, HFID and CLASSCIRCLE_SEND keep
		// their order.
		new Thread(new LifeRecordAnswerTask(this, USERID, SESSION, CLASSID, ID, HFID, CLASSCIRCLE_SEND, request)).start();
	}
	public void DelectTeacherParentQuan(final String CLASSCIRCLE_SEND,
			final String HFUSERID,final String HFSESSION,
			final RequestListener request) {
		// The deletion is identified by CLASSCIRCLE_SEND together with the HF user and session,
		// with no plain USERID or SESSION.
		new Thread(new DeleteHuatiTask(this, CLASSCIRCLE_SEND, HFUSERID, HFSESSION, request)).start();
	}
	public void UpdateCustomHeadPicture(final String USERID, final String SESSION, 
			final String IMGNAME, final String IMGDATA, RequestListener request) {
		// IMGDATA travels as a String, so the caller has to have encoded any image bytes already.
		new Thread(new UpdatePictureTask(this, USERID, SESSION, IMGNAME, IMGDATA, request)).start();
	}
	public void checkTeacherLeaveInfo(final String USERID, final String SESSION, 
			final String WORDID, final String CHECKSTATUS, final String DENYSTR, RequestListener request) {
		new Thread(new CheckLeaveInfoTask(this, USERID, SESSION, WORDID, CHECKSTATUS, DENYSTR, request)).start();
	}
	public void getTeacherGetLeaveInfo(final String USERID, final String SESSION, 
			final String WORDID, final RequestListener request) {
		new Thread(new GetLeaveInfoTask(this, USERID, SESSION, WORDID, request)).start();
	}
	public void getBabySignLeaveBabyList(final String USERID, final String SESSION, 
			final String CLASSID, RequestListener request) {
		new Thread(new GetLeaveBabyListTask(this, USERID, SESSION, CLASSID, request)).start();
	}
	public void getTeacherGetLeaveList(final String USERID, final String SESSION, 
			final String GETTIMES, RequestListener request) {
		new Thread(new TeacherGetLeaveListRequest(this, USERID, SESSION, GETTIMES, request)).start();
	}
	public void getBabySignLeaveHostoryListInfo(final String USERID, final String SESSION, 
			final String GETTIMES, final String CLASSID, RequestListener request) {
		// CLASSID precedes GETTIMES in the task constructor, the reverse of this method's order.
		new Thread(new TeacherGetLeaveHistoryListRequest(this, USERID, SESSION, CLASSID, GETTIMES, request)).start();
	}
	public void getTeacherChildMoney(final String USERID, final String SESSION,
			final RequestListener request) {
		new Thread(new TeacherMyChildMoneyRequest(this, USERID, SESSION, request)).start();
	}
	public void getBabyRecordListInfo(final String USERID, final String SESSION, 
			final String GETTIMES, final String CLASSID, final String RECORDKEY, 
			final String LASTDAY, RequestListener request) {
		// The six parameters go to TeacherDanganListInfoRequest in declared order after this
		// instance. Like every method here, it returns at once, and any result arrives only
		// through request.
		new Thread(new TeacherDanganListInfoRequest(this, USERID, SESSION, GETTIMES, CLASSID, RECORDKEY, LASTDAY, request)).start();
	}
}
