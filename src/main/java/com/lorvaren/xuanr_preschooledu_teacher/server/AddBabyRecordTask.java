/*
 * Sends one teacher-written school record for a baby to the remote service as a single Hessian
 * call. The constructor stores every argument in a final field. run builds a UserLogAPI proxy and
 * packs those fields into a request map tagged TEACHERWRITE-BABYSCHOOLRECORD. It then hands the
 * proxy, the map and the listener to serverDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;

class AddBabyRecordTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String classid;
  private final String babyid;
  private final String classinfo;
  private final String extend;
  private final String comment;
  /**
   * Both picture lists are kept by reference, not copied. Anything the caller adds or removes
   * before run executes is what gets sent.
   */
  private final ArrayList babypicjpg;
  private final ArrayList babypicbyte;
  private final String username;
  private final String session;
  private final ServerDao.RequestListener mRequestListener;

  AddBabyRecordTask(ServerDao serverDao, String classid, String babyid, String classinfo, String extend, String comment, ArrayList babypicjpg, ArrayList babypicbyte, String username, String session, ServerDao.RequestListener mRequestListener)
  {
    this.serverDao = serverDao;
    this.classid = classid;
    this.babyid = babyid;
    this.classinfo = classinfo;
    this.extend = extend;
    this.comment = comment;
    this.babypicjpg = babypicjpg;
    this.babypicbyte = babypicbyte;
    this.username = username;
    this.session = session;
    this.mRequestListener = mRequestListener;
  }
  
  public void run()
  {
    HessianProxyFactory proxyFactory = new HessianProxyFactory();
    try
    {
      // A fresh factory is set up on every run. The Hessian 2 reply form is switched off, and
      // connect and read waits are each capped at 20000 ms, which is 20 seconds.
      proxyFactory.setHessian2Reply(false);
      proxyFactory.setConnectTimeout(20000L);
      proxyFactory.setReadTimeout(20000L);
      UserLogAPI api = (UserLogAPI)proxyFactory.create(UserLogAPI.class, SystemParams.HOST + "/PreSchoolEduApp_Server/appInfoSelectServer", this.serverDao.context.getClassLoader());
      HashMap params = new HashMap();
      params.put("JUDGEMETHOD", "TEACHERWRITE-BABYSCHOOLRECORD");
      params.put("class_id", this.classid);
      params.put("baby_id", this.babyid);
      params.put("classinfo", this.classinfo);
      params.put("extend", this.extend);
      params.put("comment", this.comment);
      params.put("baby_picjpg", this.babypicjpg);
      params.put("baby_picbyte", this.babypicbyte);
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
