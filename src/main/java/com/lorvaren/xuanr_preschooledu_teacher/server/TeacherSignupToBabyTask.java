/*
 * Sends one request to the school server that signs a list of babies up to a plan, with a unit and
 * a class time. run builds a Hessian proxy of UserLogAPI at SystemParams.HOST and fills a map with
 * the teacher's id, session and the signup values. It then hands the proxy, the map and the
 * listener to serverDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.List;

class TeacherSignupToBabyTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String username;
  private final String backsession;
  private final String plan_id;
  /**
   * Goes into the request map as the same List object, under the key baby_id.
   */
  private final List baby_id;
  private final String unitid;
  private final String classtime;
  private final ServerDao.RequestListener mRequestListener;

  TeacherSignupToBabyTask(ServerDao serverDao, String username, String backsession, String plan_id, List baby_id, String unitid, String classtime, ServerDao.RequestListener mRequestListener)
  {
    this.serverDao = serverDao;
    this.username = username;
    this.backsession = backsession;
    this.plan_id = plan_id;
    this.baby_id = baby_id;
    this.unitid = unitid;
    this.classtime = classtime;
    this.mRequestListener = mRequestListener;
  }
  
  public void run()
  {
    HessianProxyFactory proxyFactory = new HessianProxyFactory();
    try
    {
      proxyFactory.setHessian2Reply(false);
      proxyFactory.setConnectTimeout(20000L);
      proxyFactory.setReadTimeout(20000L);
      // The proxy's interface is loaded through the class loader of serverDao's context, and the
      // path is the same one SystemParams.Server names.
      UserLogAPI api = (UserLogAPI)proxyFactory.create(UserLogAPI.class, SystemParams.HOST + "/PreSchoolEduApp_Server/appInfoSelectServer", this.serverDao.context.getClassLoader());
      HashMap params = new HashMap();
      params.put("JUDGEMETHOD", "TEACHER-SIGNUPBABY");
      params.put("USERID", this.username);
      params.put("SESSION", this.backsession);
      params.put("plan_id", this.plan_id);
      params.put("baby_id", this.baby_id);
      params.put("unit_id", this.unitid);
      params.put("CLASSTIME", this.classtime);
      this.serverDao.netLink(api, params, this.mRequestListener);
      return;
    }
    catch (MalformedURLException exception)
    {
      exception.printStackTrace();
    }
  }
}
