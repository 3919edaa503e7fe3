/*
 * Submits a teacher password change as one TEACHER-MODIFYPASSWORD Hessian call. The constructor
 * captures the user id, the session and the old and new passwords. run places them in the request
 * map and gives serverDao.netLink the proxy, the map and the listener.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;

class ModifyPasswordTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String userId;
  private final String session;
  private final String oldPassword;
  private final String newPassword;
  private final ServerDao.RequestListener mRequestListener;

  ModifyPasswordTask(ServerDao serverDao, String userId, String session, String oldPassword, String newPassword, ServerDao.RequestListener mRequestListener)
  {
    this.serverDao = serverDao;
    this.userId = userId;
    this.session = session;
    this.oldPassword = oldPassword;
    this.newPassword = newPassword;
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
      params.put("JUDGEMETHOD", "TEACHER-MODIFYPASSWORD");
      params.put("USERID", this.userId);
      params.put("SESSION", this.session);
      // Both passwords are sent exactly as given. No comparison, length check or empty-string
      // check happens here, so any such checks rest with the caller or the server.
      params.put("OLDPASSWORD", this.oldPassword);
      params.put("NEWPASSWORD", this.newPassword);
      this.serverDao.netLink(api, params, this.mRequestListener);
      return;
    }
    catch (MalformedURLException exception)
    {
      exception.printStackTrace();
    }
  }
}
