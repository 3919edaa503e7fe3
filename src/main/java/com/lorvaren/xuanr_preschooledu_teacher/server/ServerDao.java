package com.lorvaren.xuanr_preschooledu_teacher.server;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.util.NetworkUtils;
import com.caucho.hessian.a.e;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerDao {
	public interface RequestListener{
		public void requestListener(Map map);
	}
	
	Context context;
	public volatile boolean exit = false;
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
		if(NetworkUtils.isNetworkConnected(context)) {
			Map returnMap = null;
			boolean exec = false;
			int toast_count = 0;
			int count = 0;
			while(!exit&&!exec){
				try {
					returnMap = service.invokeService(map);
					exec = true;
				} catch (Exception e) {
					e.printStackTrace();
					count++;
					if (count >= 5) {
						if (toast_count%2==0) {
							new Thread(new Runnable() {
								public void run() {
									Looper.prepare();
									Toast.makeText(context, "您的网络不给力，请耐心等待...",
											Toast.LENGTH_SHORT).show();
									Looper.loop();
								}
							}).start();
						}
						toast_count++;
						PauseSleep(1000);
						count = 0;
						continue;
					}
					PauseSleep(50);
				}
			}
			if(exec){
				request.requestListener(returnMap);
			}
		} else{
			Looper.prepare();
			Toast.makeText(context, "网络未连接", Toast.LENGTH_LONG).show();
			Looper.loop();
		}
	}
	
	public void ServerRequestCallback(final Map map,final RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(SystemParams.SetupDown_Time);
					UserLogAPI service = (UserLogAPI) factory.a(
							UserLogAPI.class, SystemParams.Server,context.getClassLoader());
					netLink(service, map, request);
				}catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public ServerDao() {
		
	}
	public ServerDao(Context context,boolean flag) {
		this.context = context;
		this.exit = flag;
	}
	public boolean isExit() {
		return exit;
	}
	public void setExit(boolean exit) {
		this.exit = exit;
	}
	
	public void UserLogin(final String ACCNUM,final String PWD,final RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(SystemParams.SetupDown_Time);
					UserLogAPI service = (UserLogAPI) factory.a(
							UserLogAPI.class, SystemParams.Server,context.getClassLoader());
					Map map = new HashMap();
					map.put(SystemParams.ServerKey_METHOD, "LOGIN");
					map.put(SystemParams.ServerKey_TEACHERID, ACCNUM);
					map.put(SystemParams.ServerKey_TEACHERPWD, PWD);
					netLink(service, map, request);
				}catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	public void getAdvertAndActivityListInfo(final String STIME,final String USERTYPE,
			final String ID,final String SESSION,final RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_IMGINFO)
				.w(SystemParams.ServerKey_GETTIMES, STIME)
				.w(SystemParams.ServerKey_USERTYPE, USERTYPE)
				.w(SystemParams.ServerKey_USERID, ID)
				.w(SystemParams.ServerKey_SESSION, SESSION).w(), request);
			}
		}).start();
	}
	public void getCentreActionListInfo(final String USERID, final String SESSION,
			final String GETTIMES, final String USERTYPE,final String ACTIONSTATUS,RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_NOTACTIONINFO)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_GETTIMES, GETTIMES)
				.w(SystemParams.ServerKey_USERTYPE, USERTYPE)
				.w(SystemParams.ServerKey_ACTIONSTATUS, ACTIONSTATUS).w(), request);
			}
		}).start();
	}
	public void getCentreActionDetailTopInfo(final String USERID, final String SESSION,
			final String ID, final RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_NOT_ACTION_MOREINFO)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_ID, ID).w(), request);
			}
		}).start();
	}
	public void getCentreActionDetailMidInfo(final String USERID, final String SESSION,
			final String ID,final RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_NOT_ACTION_INFO)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_ID, ID).w(), request);
			}
		}).start();
	}
	public void getCentreActionDetailBottomInfo(final String USERID, final String SESSION,
			final String ID,final String GETTIMES, final RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_NOT_ACTION_BOTTOMINFO)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_ID, ID)
				.w(SystemParams.ServerKey_GETTIMES, GETTIMES).w(), request);
			}
		}).start();
	}
	public void getCentreActionBMInfo(final String USERID, final String SESSION,
			final String ID,final String CLASSID,final RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_NOT_ACTION_BMINFO)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_ID, ID)
				.w(SystemParams.ServerKey_CLASSID, CLASSID).w(), request);
			}
		}).start();
	}
	public void getCentreNoticeListInfo(final String USERID, final String SESSION,
			final String GETTIMES, final String ISSUE_STATUS, final String MSGSTATUS, RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_NOT_INFO)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_GETTIMES, GETTIMES)
				.w(SystemParams.ServerKey_ISSUE_STATUS, ISSUE_STATUS)
				.w(SystemParams.ServerKey_MSGSTATUS, MSGSTATUS).w(), request);
			}
		}).start();
	}
	public void getCentreNoticeDetailInfo(final String ID, final String USERID, final String SESSION,
			final RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI service = (UserLogAPI) factory.a(
							UserLogAPI.class, "http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
							context.getClassLoader());
					Map map = new HashMap();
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
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI service = (UserLogAPI) factory.a(
							UserLogAPI.class, "http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
							context.getClassLoader());
					Map map = new HashMap();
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
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI service = (UserLogAPI) factory.a(
							UserLogAPI.class, "http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
							context.getClassLoader());
					Map map = new HashMap();
					map.put("JUDGEMETHOD", "CLASSBABY-LISTINFO");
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
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_BABYRECORDINFO)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_CLASSID, CLASS_ID)
				.w(SystemParams.ServerKey_ENDTIME, STIME)
				.w(SystemParams.ServerKey_RECORD_STATUS, RECORD_STATUS).w(), request);
			}
		}).start();
	}
	public void TeacherSignupToBaby(final String USERID, final String SESSION,final String CLASS_ID,
			final String RECORDDATE, final String SUB_ACCNUM, final List RECORD_IMGS, final RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_TEACHER_ADD_BABY_INFO)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_CLASSID, CLASS_ID)
				.w(SystemParams.ServerKey_RECORDDATE, RECORDDATE)
				.w(SystemParams.ServerKey_ACCNUM, SUB_ACCNUM)
				.w(SystemParams.ServerKey_RECORD_IMGS, RECORD_IMGS).w(), request);
				
			}
		}).start();
	}
	public void getClassBabySignUpListInfo(final String USERID, final String SESSION,
			final String GETTIMES, final String CLASS_ID, final String BABY_ID, final String SIGNTYPE,
			RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_CLASSBABY_SIGN_UP)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_GETTIMES, GETTIMES)
				.w(SystemParams.ServerKey_CLASSID, CLASS_ID)
				.w(SystemParams.ServerKey_BABY_ID, BABY_ID)
				.w(SystemParams.ServerKey_SIGNTYPE, SIGNTYPE).w(), request);
			}
		}).start();
	}
	public void getTeacherPlanListInfo(final String USERID, final String SESSION, final String GETTIMES,
			final String PLANSTATUS, RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_PLANINFO)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_GETTIMES, GETTIMES)
				.w(SystemParams.ServerKey_PLANSTATUS, PLANSTATUS).w(), request);
			}
		}).start();
	}
	public void getRecommendListInfo(final String USERID, final String SESSION, final String GETTIMES, RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_RECOMMENDINFO)
				.w(SystemParams.ServerKey_USERTYPE, "0")
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_GETTIMES, GETTIMES).w(), request);
			}
		}).start();
	}
	public void addBabyRecord(final String USERID, final String SESSION, final String CLASS_ID,
			final String BABY_ID, final String RECORD_STIME, final ArrayList IMAGES, final ArrayList VIDEOS,
			final String RECOMKEY, final String RECOM_NS, RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_ADD_RECORD_RECOM)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_RECORD_STIME, RECORD_STIME)
				.w(SystemParams.ServerKey_CLASSID, CLASS_ID)
				.w(SystemParams.ServerKey_BABY_ID, BABY_ID)
				.w(SystemParams.ServerKey_RECOMKEY, RECOMKEY)
				.w(SystemParams.ServerKey_RECOM_NS, RECOM_NS)
				.w(SystemParams.ServerKey_IMAGES, IMAGES)
				.w(SystemParams.ServerKey_VIDEOS, VIDEOS).w(), request);
			}
		}).start();
	}
	public void getHomeLifeListInfo(final String USERID, final String GETTIMES, final String SESSION,
			final String USERTYPE, final String STATUS, RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_HOMELIFETYPEITEM)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_GETTIMES, GETTIMES)
				.w(SystemParams.ServerKey_ISSTATUS, STATUS)
				.w(SystemParams.ServerKey_USERTYPE, USERTYPE).w(), request);
			}
		}).start();
	}
	public void TeacherPlan(final String USERID, final String SESSION, final String CLASSID,
			final String PLAN_CONTENT, RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_PLANINSERT)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_CLASSID, CLASSID)
				.w(SystemParams.ServerKey_PLANCONTENT, PLAN_CONTENT).w(), request);
			}
		}).start();
	}
	public void GetTeacherPlanMoreInfo(final String PLANID, final String USERID, final String SESSION, RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_TECHERPLANMOREINFO)
				.w(SystemParams.ServerKey_PLANID, PLANID)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION).w(), request);
			}
		}).start();
	}
	public void GetTeacherSignupListInfo(final String USERID, final String SESSION, final RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI service = (UserLogAPI) factory.a(
							UserLogAPI.class, "http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
							context.getClassLoader());
					Map map = new HashMap();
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
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_HISTORYSIGNUP)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_GETTIMES, GETTIMES).w(), request);
			}
		}).start();
	}
	public void GetBabyDetailInfo(final String BABY_ID, final String CLASS_ID, final String USERID,
			final String SESSION, final RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI service = (UserLogAPI) factory.a(
							UserLogAPI.class, "http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
							context.getClassLoader());
					Map map = new HashMap();
					map.put("JUDGEMETHOD", "BABY-DETAILINFO");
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
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI service = (UserLogAPI) factory.a(
							UserLogAPI.class, "http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
							context.getClassLoader());
					Map map = new HashMap();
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
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI service = (UserLogAPI) factory.a(
							UserLogAPI.class, "http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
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
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_TEACHERREDFLOWERINFO)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION).w(), request);
			}
		}).start();
	}
	public void TeacherModifyPassword(final String USERID, final String SESSION,
			final String OLDACCINFO, String NEWACCINFO, RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_MODITYPWD)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_OLDACCINFO, OLDACCINFO)
				.w(SystemParams.ServerKey_NEWACCINFO, NEWACCINFO).w(), request);
			}
		}).start();
	}
	public void TeacherSuggest(final String USERID, final String SESSION, final String CLASSID,
			final String DOWN_TIME, final String SUGGEST, RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_TECHERSUGGEST)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_CLASSID, CLASSID)
				.w(SystemParams.ServerKey_DOWN_TIME, DOWN_TIME)
				.w(SystemParams.ServerKey_SUGGEST, SUGGEST).w(), request);
			}
		}).start();
	}
	public void UpdateTeacherNickNameInfo(final String TEACHNAME, final String TEACHERID,
			final String USERID, RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_TECHERUPDATENICKNAME)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, TEACHERID)
				.w(SystemParams.ServerKey_NICKNAME, TEACHNAME).w(), request);
			}
		}).start();
	}
	public void UpdateTeacherSignupInfo(final String TEACHSIGNINFO, final String TEACHERID, 
			final String USERID, RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_UPDATESIGNINFO)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, TEACHERID)
				.w(SystemParams.ServerKey_SIGNINFO, TEACHSIGNINFO).w(), request);
			}
		}).start();
	}
	public void getTecherKnowledgeListInfo(final String GETTIMES, final String TEACHERID, 
			final String USERID, final String PUSHTYPE, RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_KNOWLEDGEINFO)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, TEACHERID)
				.w(SystemParams.ServerKey_GETTIMES, GETTIMES)
				.w(SystemParams.ServerKey_PUSH_TYPE, PUSHTYPE).w(), request);
			}
		}).start();
	}
	public void getTecherKnowledgeDetailInfo(final String KID, final String TEACHERID, 
			final String USERID, RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_KNOWLEDGEMOREINFO)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, TEACHERID)
				.w(SystemParams.ServerKey_KID, KID).w(), request);
			}
		}).start();
	}
	public void TeacherPlanInfo(final String USERID, final String SESSION,
			final String PLANID, final String PLANCONTS, RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_UPDATEPLAN)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_PID, PLANID)
				.w(SystemParams.ServerKey_PLANCONTS, PLANCONTS).w(), request);
			}
		}).start();
	}
	public void getBusinssAdvertDetailInfo(final String USERID, final String SESSION, 
			final String ADID, RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_ADVERT)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_ADID, ADID).w(), request);
			}
		}).start();
	}
	public void getTeacherZiXunListInfo(final String USERID, final String SESSION, 
			final String GETTIMES, RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_ZIXUNCENTRE)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_GETTIMES, GETTIMES).w(), request);
			}
		}).start();
	}
	public void ParentSomePraise(final String SID, final String USERID, 
			final String SESSION, RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_PARENTSOMEPRAISE)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_SID, SID).w(), request);
			}
		}).start();
	}
	public void TeacherAskParentMsg(final String USERID, final String SESSION, 
			final String CLASSID, final String PARENTID, final String THEME, 
			final String CONTENTS, RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_TEACHERASKPARENT)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_CLASSID, CLASSID)
				.w(SystemParams.ServerKey_PARENTID, PARENTID)
				.w(SystemParams.ServerKey_THEME, THEME)
				.w(SystemParams.ServerKey_CONTENTS, CONTENTS).w(), request);
			}
		}).start();
	}
	public void teacherclasscircleinfo(final String USERID,final String SESSION,
			final String CLASSID,final String GETTIMES, final RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_TEACHERCLASSCIRCLE)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_CLASSID, CLASSID)
				.w(SystemParams.ServerKey_START, GETTIMES).w(), request);
			}
		}).start();
	}
	public void getParentCircleListInfo(final String USERID,final String SESSION, 
			final RequestListener request ) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_PARENTCIRCLE)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION).w(), request);
			}
		}).start();
	}
	public void addTeacherComment(final String HFUSERID,final String HFSESSION,
			final String CLASSID, final String ID, final String HFID, 
			final String CLASSCIRCLE_SEND,final String CHANGE_PARENTID, final String CHANGE_PARENTNAME, 
			final String THEME, final String CONTENTS,
			final ArrayList PARENTIMG_PATHS, final ArrayList VIDEOS,
			final String USERID, final String SESSION, RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_ADD_TEACHERCOMMENT)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_CLASSID, CLASSID)
				.w(SystemParams.ServerKey_ID, ID)
				.w(SystemParams.ServerKey_HFID, HFID)
				.w(SystemParams.ServerKey_CLASSCIRCLE_SEND, CLASSCIRCLE_SEND)
				.w(SystemParams.ServerKey_CHANGE_PARENTID, CHANGE_PARENTID)
				.w(SystemParams.ServerKey_CHANGE_PARENTNAME, CHANGE_PARENTNAME)
				.w(SystemParams.ServerKey_THEME, THEME)
				.w(SystemParams.ServerKey_CONTENTS, CONTENTS)
				.w(SystemParams.ServerKey_PARENTIMG_PATHS, PARENTIMG_PATHS)
				.w(SystemParams.ServerKey_VIDEOS, VIDEOS)
				.w(SystemParams.ServerKey_HFUSERID, HFUSERID)
				.w(SystemParams.ServerKey_HFSESSION, HFSESSION).w(), request);
			}
		}).start();
	}
	public void teacherclasshuatiinfo(final String USERID, final String SESSION, final String CLASSID, 
			final String HUATI_ID, final RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_RENEWTOPIC)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_CLASSID, CLASSID)
				.w(SystemParams.ServerKey_HUATI_ID, HUATI_ID).w(), request);
			}
		}).start();
	}
	public void TeacherAnswerBabyLife(final String CLASSID, final String ID, final String HFID, 
			final String CLASSCIRCLE_SEND, final String USERID, final String SESSION,
			RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_ANSWERBABYLIFE)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_CLASSID, CLASSID)
				.w(SystemParams.ServerKey_ID, ID)
				.w(SystemParams.ServerKey_HFID, HFID)
				.w(SystemParams.ServerKey_CLASSCIRCLE_SEND, CLASSCIRCLE_SEND).w(), request);
			}
		}).start();
	}
	public void DelectTeacherParentQuan(final String CLASSCIRCLE_SEND,
			final String HFUSERID,final String HFSESSION,
			final RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_DELETETEACHQUAN)
				.w(SystemParams.ServerKey_ID, CLASSCIRCLE_SEND)
				.w(SystemParams.ServerKey_HFUSERID, HFUSERID)
				.w(SystemParams.ServerKey_HFSESSION, HFSESSION).w(), request);
			}
		}).start();
	}
	public void UpdateCustomHeadPicture(final String USERID, final String SESSION, 
			final String IMGNAME, final String IMGDATA, RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_UPDATE_CUSTOMPICTURE)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_IMGNAME, IMGNAME)
				.w(SystemParams.ServerKey_IMGDATA, IMGDATA).w(), request);
			}
		}).start();
	}
	public void checkTeacherLeaveInfo(final String USERID, final String SESSION, 
			final String WORDID, final String CHECKSTATUS, final String DENYSTR, RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_CHECKTEACHERLEAVE)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_WORDID, WORDID)
				.w(SystemParams.ServerKey_CHECKSTATUS, CHECKSTATUS)
				.w(SystemParams.ServerKey_DENYSTR, DENYSTR).w(), request);
			}
		}).start();
	}
	public void getTeacherGetLeaveInfo(final String USERID, final String SESSION, 
			final String WORDID, final RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_GETTEACHERLEAVEMOREINFO)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_WORDID, WORDID).w(), request);
			}
		}).start();
	}
	public void getBabySignLeaveBabyList(final String USERID, final String SESSION, 
			final String CLASSID, RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_GETCANLEAVEBABYLIST)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_CLASSID, CLASSID).w(), request);
			}
		}).start();
	}
	public void getTeacherGetLeaveList(final String USERID, final String SESSION, 
			final String GETTIMES, RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_GETTEACHERLEAVELIST)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_GETTIMES, GETTIMES).w(), request);
			}
		}).start();
	}
	public void getBabySignLeaveHostoryListInfo(final String USERID, final String SESSION, 
			final String GETTIMES, final String CLASSID, RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_GETBABYHISTORYLEAVELIST)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_GETTIMES, GETTIMES)
				.w(SystemParams.ServerKey_CLASSID, CLASSID).w(), request);
			}
		}).start();
	}
	public void getTeacherChildMoney(final String USERID, final String SESSION,
			final RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_GETTEACHERMONEY)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION).w(), request);
				
			}
		}).start();
	}
	public void getBabyRecordListInfo(final String USERID, final String SESSION, 
			final String GETTIMES, final String CLASSID, final String RECORDKEY, 
			final String LASTDAY, RequestListener request) {
		new Thread(new Runnable() {
			public void run() {
				ServerRequestCallback(new MyMap(SystemParams.ServerMETHOD_BABYRECORDLIST)
				.w(SystemParams.ServerKey_USERID, USERID)
				.w(SystemParams.ServerKey_SESSION, SESSION)
				.w(SystemParams.ServerKey_GETTIMES, GETTIMES)
				.w(SystemParams.ServerKey_CLASSID, CLASSID)
				.w(SystemParams.ServerKey_RECORDKEY, RECORDKEY)
				.w(SystemParams.ServerKey_LASTDAY, LASTDAY).w(), request);
			}
		}).start();
	}
}
