/*
 * Asks the service for the FINISH-SIGNUPBABY data of one class and plan at a given class time,
 * with a page value. The constructor stores its eight arguments. run turns them into a request map
 * and passes it, with a Hessian proxy and the listener, to serverDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;

class BabySignUpListTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String class_id;
  private final String plan_id;
  private final String classtime;
  private final String page;
  private final String username;
  /**
   * backsession is the value sent under the SESSION key, unchanged.
   */
  private final String backsession;
  private final ServerDao.RequestListener mRequestListener;

  BabySignUpListTask(ServerDao serverDao, String class_id, String plan_id, String classtime, String page, String username, String backsession, ServerDao.RequestListener mRequestListener)
  {
    this.serverDao = serverDao;
    this.class_id = class_id;
    this.plan_id = plan_id;
    this.classtime = classtime;
    this.page = page;
    this.username = username;
    this.backsession = backsession;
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
      UserLogAPI api = (UserLogAPI)proxyFactory.create(UserLogAPI.class, SystemParams.HOST + "/PreSchoolEduApp_Server/appInfoSelectServer", this.serverDao.context.getClassLoader());
      HashMap params = new HashMap();
      params.put("JUDGEMETHOD", "FINISH-SIGNUPBABY");
      params.put("class_id", this.class_id);
      params.put("plan_id", this.plan_id);
      params.put("CLASSTIME", this.classtime);
      // The page argument goes under the key GETTIMES and the class time under CLASSTIME. These
      // server-side names differ from the field names, so keep both in mind when renaming.
      params.put("GETTIMES", this.page);
      params.put("USERID", this.username);
      params.put("SESSION", this.backsession);
      this.serverDao.netLink(api, params, this.mRequestListener);
      return;
    }
    catch (MalformedURLException exception)
    {
      exception.printStackTrace();
    }
  }
}
