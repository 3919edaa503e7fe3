/*
 * Fetches the detail of one plan, picked by id, with a TEACHER-PLANDETAIL call over Hessian. The
 * constructor sets the fields, and only run reads them. run builds the proxy with 20-second
 * connect and read timeouts and passes the proxy, the request map and the listener to
 * serverDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;

class PlanMoreInfoTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String username;
  private final String backsession;
  private final String id;
  private final ServerDao.RequestListener mRequestListener;

  PlanMoreInfoTask(ServerDao serverDao, String username, String backsession, String id, ServerDao.RequestListener mRequestListener)
  {
    this.serverDao = serverDao;
    this.username = username;
    this.backsession = backsession;
    this.id = id;
    this.mRequestListener = mRequestListener;
  }
  
  /**
   * Running the task twice sends the request twice, because run keeps no record of an earlier
   * call.
   */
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
      params.put("JUDGEMETHOD", "TEACHER-PLANDETAIL");
      params.put("USERID", this.username);
      params.put("SESSION", this.backsession);
      // The plan id is sent under ID, while username and backsession supply USERID and SESSION.
      params.put("ID", this.id);
      this.serverDao.netLink(api, params, this.mRequestListener);
      return;
    }
    catch (MalformedURLException exception)
    {
      exception.printStackTrace();
    }
  }
}
