/*
 * Requests an ADACT-LISTINFO list for one unit, using the same Hessian proxy and serverDao.netLink
 * path as the other tasks in this package. The constructor fixes the caller's values, and only run
 * reads them.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;

class AdvertActivityListTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String userId;
  private final String session;
  private final String unittype;
  private final String unitId;
  private final ServerDao.RequestListener mRequestListener;

  AdvertActivityListTask(ServerDao serverDao, String userId, String session, String unittype, String unitId, ServerDao.RequestListener mRequestListener)
  {
    this.serverDao = serverDao;
    this.userId = userId;
    this.session = session;
    this.unittype = unittype;
    this.unitId = unitId;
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
      // HashMap allows null values. A null unittype or unitId is therefore sent as a key mapped to
      // null rather than being left out.
      HashMap params = new HashMap();
      params.put("JUDGEMETHOD", "ADACT-LISTINFO");
      params.put("USERID", this.userId);
      params.put("SESSION", this.session);
      params.put("unit_type", this.unittype);
      params.put("unit_id", this.unitId);
      // page_type is a fixed "0" here, and no constructor argument changes it.
      params.put("page_type", "0");
      this.serverDao.netLink(api, params, this.mRequestListener);
      return;
    }
    catch (MalformedURLException exception)
    {
      exception.printStackTrace();
    }
  }
}
