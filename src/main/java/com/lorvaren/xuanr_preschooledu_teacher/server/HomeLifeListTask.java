/*
 * Fetches a FAMILYLIFE-LISTINFO list from the remote service for one id, selection mode and page.
 * run opens a Hessian proxy with 20-second timeouts and fills the request map from the fields the
 * constructor captured. It then passes the proxy, the map and the listener to serverDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;

class HomeLifeListTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String selectway;
  private final String id;
  private final String page;
  private final String username;
  private final String session;
  private final ServerDao.RequestListener mRequestListener;

  HomeLifeListTask(ServerDao serverDao, String selectway, String id, String page, String username, String session, ServerDao.RequestListener mRequestListener)
  {
    this.serverDao = serverDao;
    this.selectway = selectway;
    this.id = id;
    this.page = page;
    this.username = username;
    this.session = session;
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
      params.put("JUDGEMETHOD", "FAMILYLIFE-LISTINFO");
      // selectway and id are passed through untouched. This class does not check them, so their
      // accepted values are decided by the server.
      params.put("select_way", this.selectway);
      params.put("ID", this.id);
      // The page value is sent under GETTIMES, not under a key named page.
      params.put("GETTIMES", this.page);
      params.put("USERID", this.username);
      params.put("SESSION", this.session);
      this.serverDao.netLink(api, params, this.mRequestListener);
      return;
    }
    catch (MalformedURLException exception)
    {
      exception.printStackTrace();
    }
  }
}
