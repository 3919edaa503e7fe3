/*
 * Requests teacher plan information for a given year_month and week_day through one
 * TEACHER-PLANINFO Hessian call. run creates the proxy and fills the request map from the values
 * the constructor stored. It then hands the proxy, the map and the listener to serverDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;

class PlanListTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String username;
  private final String backsession;
  private final String year_month;
  private final String week_day;
  private final ServerDao.RequestListener mRequestListener;

  PlanListTask(ServerDao serverDao, String username, String backsession, String year_month, String week_day, ServerDao.RequestListener mRequestListener)
  {
    this.serverDao = serverDao;
    this.username = username;
    this.backsession = backsession;
    this.year_month = year_month;
    this.week_day = week_day;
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
      params.put("JUDGEMETHOD", "TEACHER-PLANINFO");
      params.put("USERID", this.username);
      params.put("SESSION", this.backsession);
      // year_month and week_day are forwarded as strings without parsing, so their format is
      // whatever the caller passes.
      params.put("year_month", this.year_month);
      params.put("week_day", this.week_day);
      // GETTIMES is fixed at "0" here. The list tasks that take a page argument fill it from that
      // argument instead, so this task always asks with the same value.
      params.put("GETTIMES", "0");
      this.serverDao.netLink(api, params, this.mRequestListener);
      return;
    }
    catch (MalformedURLException exception)
    {
      exception.printStackTrace();
    }
  }
}
