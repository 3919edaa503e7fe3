/*
 * Logs a teacher in. run builds a Hessian proxy of UserLogAPI at SystemParams.HOST and puts the
 * user id and password into a map under USERID and PASSWORD. It then hands the proxy, map and
 * listener to serverDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;

class UserLoginTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String mUserName;
  private final String mPassWord;
  private final ServerDao.RequestListener mRequestListener;

  UserLoginTask(ServerDao serverDao, String mUserName, String mPassWord, ServerDao.RequestListener mRequestListener)
  {
    this.serverDao = serverDao;
    this.mUserName = mUserName;
    this.mPassWord = mPassWord;
    this.mRequestListener = mRequestListener;
  }
  
  public void run()
  {
    HessianProxyFactory proxyFactory = new HessianProxyFactory();
    try
    {
      // Hessian 2 replies are off, and the connect and read timeouts are each 20 seconds.
      proxyFactory.setHessian2Reply(false);
      proxyFactory.setConnectTimeout(20000L);
      proxyFactory.setReadTimeout(20000L);
      UserLogAPI api = (UserLogAPI)proxyFactory.create(UserLogAPI.class, SystemParams.HOST + "/PreSchoolEduApp_Server/appInfoSelectServer", this.serverDao.context.getClassLoader());
      HashMap params = new HashMap();
      params.put("JUDGEMETHOD", "TEACHER-LOGIN");
      params.put("USERID", this.mUserName);
      params.put("PASSWORD", this.mPassWord);
      this.serverDao.netLink(api, params, this.mRequestListener);
      return;
    }
    catch (MalformedURLException exception)
    {
      exception.printStackTrace();
    }
  }
}
