/*
 * Loads the detail of one knowledge entry, chosen by baikeid, through a single
 * TEACH_KNOWLEDGEDETAILINFO Hessian call. Construction only stores the id, the credentials and the
 * listener. The proxy is built inside run, so nothing touches the network until the task is run.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;

class KnowledgeDetailTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String baikeid;
  private final String username;
  private final String backsession;
  private final ServerDao.RequestListener mRequestListener;

  KnowledgeDetailTask(ServerDao serverDao, String baikeid, String username, String backsession, ServerDao.RequestListener mRequestListener)
  {
    this.serverDao = serverDao;
    this.baikeid = baikeid;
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
      params.put("JUDGEMETHOD", "TEACH_KNOWLEDGEDETAILINFO");
      // The entry id goes under the generic ID key and backsession under SESSION. These match the
      // key names the other tasks here use.
      params.put("ID", this.baikeid);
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
