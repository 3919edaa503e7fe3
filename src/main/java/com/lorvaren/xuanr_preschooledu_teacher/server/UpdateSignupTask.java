/*
 * Asks the school server to change the name a teacher signs up under. run builds a Hessian proxy
 * of UserLogAPI at SystemParams.HOST and puts the user id, session and the new name into a map
 * keyed SIGNUPNAME. It then passes the proxy, map and listener on to serverDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;

class UpdateSignupTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String userId;
  private final String session;
  private final String signname;
  private final ServerDao.RequestListener mRequestListener;

  UpdateSignupTask(ServerDao serverDao, String userId, String session, String signname, ServerDao.RequestListener mRequestListener)
  {
    this.serverDao = serverDao;
    this.userId = userId;
    this.session = session;
    this.signname = signname;
    this.mRequestListener = mRequestListener;
  }
  
  public void run()
  {
    HessianProxyFactory proxyFactory = new HessianProxyFactory();
    try
    {
      // Hessian 1 replies are asked for, with 20 seconds each for connecting and for reading.
      proxyFactory.setHessian2Reply(false);
      proxyFactory.setConnectTimeout(20000L);
      proxyFactory.setReadTimeout(20000L);
      UserLogAPI api = (UserLogAPI)proxyFactory.create(UserLogAPI.class, SystemParams.HOST + "/PreSchoolEduApp_Server/appInfoSelectServer", this.serverDao.context.getClassLoader());
      HashMap params = new HashMap();
      params.put("JUDGEMETHOD", "TEACH_UPDATESIGNUPNAME");
      params.put("USERID", this.userId);
      params.put("SESSION", this.session);
      params.put("SIGNUPNAME", this.signname);
      this.serverDao.netLink(api, params, this.mRequestListener);
      return;
    }
    catch (MalformedURLException exception)
    {
      exception.printStackTrace();
    }
  }
}
